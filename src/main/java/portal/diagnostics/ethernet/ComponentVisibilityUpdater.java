package portal.diagnostics.ethernet;

import unnamed.DataTable;
import unnamed.Callback2;
import unnamed.ArrayValue;
import unnamed.EthPortType;

/**
 * Updates diagnostic components based on
 * port configuration.
 */
final class ComponentVisibilityUpdater
    implements Callback2 {
    private DataTable source;
    private ArrayValue check;
    private ChannelStatusPanel target;

    /**
     * Constructs the updater.
     * @param panel direct container
     * @param table value source
     * @param portType port type value
     * @param statusPanel target
     */
    ComponentVisibilityUpdater(EthernetDiagnosticsPanel panel,
        DataTable table, ArrayValue portType, ChannelStatusPanel statusPanel) {
        source = table;
        check = portType;
        target = statusPanel;
    }

    /** {@inheritDoc} */
    public final void getItems2() { 
        // Visible only when both values are active, the port type is lagMaster and the count is
        // above zero; otherwise the panel is hidden.
        boolean visible = source.isActive() && check.isActive() &&
            check.getValues() == EthPortType.lagMaster &&
            source.getRowCount() > 0;
        target.getComponent().setVisible(visible);
    }
}
