/*
 * Connects the framework's TrackerEventListener to an OperationRunner by passing each event,
 * unchanged, to the static OperationRunner.handleEvent along with the runner given at
 * construction.
 */
package unnamed;

final class OperationProgressListener implements wmt.common.framework.TrackerEventListener {

    private OperationRunner owner;

    OperationProgressListener(final OperationRunner runner) {
        owner = runner;
    }

    /**
     * Passes each progress event to the owning runner.
     */
    public final void onEvent(final wmt.common.framework.ProgressEvent event) {
        OperationRunner.handleEvent(owner, event);
    }
}
