package unnamed;

/**
 * Passes the event's value on to the task runner.
 */
final class EventForwarder11 implements ConfigListener {
    private VlanPortReader runner;

    EventForwarder11(VlanPortReader taskRunner) {
        this.runner = taskRunner;
    }

    public final void handleEvent(IndexedEvent event) {
        VlanPortReader.access$700(this.runner, event.nextTransaction());
    }
}
