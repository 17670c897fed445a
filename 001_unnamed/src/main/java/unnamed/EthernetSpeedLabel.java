package unnamed;

import wmt.common.framework.CapacityType;

/**
 * Read-only label; accepts always returns false, so no value is taken.
 */
final class EthernetSpeedLabel implements Binding {

    private EthernetAggregationPanel parent;

    private EthernetSpeedLabel(EthernetAggregationPanel owner, byte marker) {
        parent = owner;
    }

    /**
     * Units are the speed multiplier times this row's multiplier, e.g. 2 times 4 gives 8 units.
     */
    public final Object render(Accessor context) {
        int units = ((BigNumber) parent.speedMultiplier.getValue()).intValue()
                * ((PathIndex) context
                        .getProperty(EthernetAggregationPanel.MULTIPLIER_SOURCE))
                        .intValue();

        CapacityType capacity = (CapacityType) parent.capacityField.getValue();
        // The capacity type turns the unit count into the shown speed.
        int result = capacity.getCountFor(units);

        StringBuffer b = new StringBuffer();
        b.append(result).append(Messages.getText("ETH_MBPS"));
        b.append("(").append(units).append("x").append(capacity.getName())
                .append(")");
        return b.toString();
    }

    public final boolean accepts(Accessor context, Object value) {
        return false;
    }

    EthernetSpeedLabel(EthernetAggregationPanel owner) {
        this(owner, (byte) 0);
    }
}
