package unnamed;

/**
 * Passes the event's value on to the task runner.
 */
final class EventForwarder11 implements ConfigListener {
    private TaskRunner2 runner;

    EventForwarder11(TaskRunner2 taskRunner) {
        this.runner = taskRunner;
    }

    public final void handleEvent(IndexedEvent event) {
        TaskRunner2.access$700(this.runner, event.nextTransaction());
    }
}
