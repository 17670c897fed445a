/*
 * Shows which link aggregation group a slave port is in. bind looks up the port's group id value
 * in the component cache and gives it, the panel and this callback to a ComponentBinder. The
 * binder then calls back getItems2, which rewrites the group text. The panel starts hidden, and
 * bind must run before any callback, since getItems2 reads groupId.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The aggregation settings of a port that is a link aggregation slave: it only shows the group it
 * belongs to, since the master holds the settings.
 */
final class EthAggregationPanel implements Callback2 {
    private final ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());
    private final JLabel groupLabel = new JLabel(Messages.getText("ETH_L1_AGG_GROUP_ID") + ":");
    private final JLabel groupValue = new JLabel();
    /** The speed of the aggregated link the slave belongs to. */
    final JLabel mbpsSlaveField = new JLabel();
    private final ComponentBinder binder = new ComponentBinder();
    private ArrayValue groupId;

    EthAggregationPanel() {
        panel.setBorder(BorderFactory.createTitledBorder(Messages.getText("ETH_L1_LINK_AGGREGATION_SLAVE1")));
        panel.add(groupLabel, GridConstraints.at(0, 0).anchorWest().build());
        panel.add(groupValue, GridConstraints.at(1, 0).anchorWest().weightX().build());
        panel.setVisible(false);
    }

    final JComponent getPanel() {
        return panel;
    }

    final void bind(ComponentCache cache, ConfigNode node) {
        groupId = cache.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.inuEsConfigLinkAggGroupId));
        binder.bind(groupId, panel, this);
    }

    public final void getItems2() {
        // While the value is not active, the label is blanked, so no outdated group number stays
        // on screen.
        groupValue.setText(groupId.isActive4() ? String.valueOf(groupId.getValues()) : "");
    }
}
