/*
 * A callback that rewrites the aggregation panel's Mbps field from three value sources: a capacity
 * type, an enabled flag and a circuit count.
 */
package unnamed;

import wmt.common.framework.CapacityType;

final class EthernetSpeedLabelUpdater2
        implements Callback2 {

    private EthAggregationPanel panel;
    private ArrayValue enabledSource;
    private ArrayValue typeSource;
    private ArrayValue countSource;

    EthernetSpeedLabelUpdater2(EthAggregationPanel panel, ArrayValue typeSource, ArrayValue enabledSource, ArrayValue countSource) {
        this.panel = panel;
        this.typeSource = typeSource;
        this.enabledSource = enabledSource;
        this.countSource = countSource;
    }

    public void getItems2() {
        // The count is read only when both the type and enabled sources are active; the count
        // source itself is never checked. For a count of 4, the text becomes the type's count for
        // 4, the ETH_MBPS text and (4x followed by the type label). Otherwise only the ETH_MBPS
        // text is shown.
        if ((this.typeSource.isActive4()) && (this.enabledSource.isActive4())) {
            int i = ((BigNumber) this.countSource.getValues()).intValue();
            CapacityType f = (CapacityType) this.typeSource.getValues();

            this.panel.mbpsSlaveField.setText(
                    f.getCountFor(i) + Messages.getText("ETH_MBPS") + " (" + i + "x" + f.getLabel() + ")");
        } else {
            this.panel.mbpsSlaveField.setText(Messages.getText("ETH_MBPS"));
        }
    }
}
