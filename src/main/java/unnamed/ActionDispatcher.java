/*
 * Forwards each state-change event to a DhcpServerPanel: it first calls releaseDependants, then
 * passes the event's flag to notifyWith.
 */
package unnamed;

final class ActionDispatcher implements StateChangeListener {
    private DhcpServerPanel panel;

    private ActionDispatcher(DhcpServerPanel panel, byte marker) {
        this.panel = panel;
    }

    public final void onStateChanged(FlaggedEvent event) {
        this.panel.releaseDependants();
        this.panel.notifyWith(event.getFlag());
    }

    ActionDispatcher(DhcpServerPanel panel) {
        this(panel, (byte) 0);
    }
}
