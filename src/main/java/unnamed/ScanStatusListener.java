/*
 * A config listener that reads each event's status with nextTransaction. It hands that status,
 * together with the event source, to ScanController's static handleStatus for its controller.
 */
package unnamed;

final class ScanStatusListener
        implements ConfigListener {

    private ScanController controller;

    ScanStatusListener(ScanController controller) {
        this.controller = controller;
    }

    /**
     * Passes the event status and its source packet to the controller; the source is assumed to be
     * a Packet.
     */
    public void handleEvent(IndexedEvent event) {
        ConfigStatus status = event.nextTransaction();
        ScanController.handleStatus(this.controller, status, (Packet) event.getSource());
    }
}
