/*
 * A ConfigListener that hands each event's transaction to VlanPortReader.handleReadReply for the
 * reader given at construction, ignoring the event index.
 */
package unnamed;

/**
 * Passes the event's value on to the task runner.
 */
final class VlanPortReadCallback implements ConfigListener {
    private VlanPortReader runner;

    VlanPortReadCallback(VlanPortReader taskRunner) {
        this.runner = taskRunner;
    }

    public final void handleEvent(IndexedEvent event) {
        VlanPortReader.handleReadReply(this.runner, event.nextTransaction());
    }
}
