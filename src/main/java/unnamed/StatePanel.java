/*
 * Enables or disables the tree's root node from the detail ports' configuration source each time
 * getItems2 runs.
 */
package unnamed;

/**
 * Greys the detail chart while the detail port's configuration says the port is off; while the
 * configuration is not known the chart stays enabled.
 */
final class StatePanel implements Callback2 {
    private final DataPortSet ports;
    private final EthernetStatsTree tree;

    StatePanel(DeviceReportPanel owner, DataPortSet ports, EthernetStatsTree tree) {
        this.ports = ports;
        this.tree = tree;
    }

    public final void getItems2() {
        ArrayValue config = ports.getConfigSource();
        // Only an active, ready value of false counts as off, so an inactive or not-ready source
        // leaves the node enabled; a non-Boolean value throws on the cast.
        boolean off = config.isActive4() && config.isReady() && !((Boolean) config.getValues()).booleanValue();
        tree.getRootNode().setEnabled(!off);
    }
}
