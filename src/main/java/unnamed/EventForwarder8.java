package unnamed;

final class EventForwarder8 implements wmt.common.framework.TrackerEventListener {

    private OperationRunner owner;

    EventForwarder8(final OperationRunner runner) {
        owner = runner;
    }

    /**
     * Passes each progress event to the owning runner.
     */
    public final void onEvent(final wmt.common.framework.ProgressEvent event) {
        OperationRunner.handleEvent(owner, event);
    }
}
