/*
 * Handles the completion event of a model fetch for a FetchingController: a failure name puts an
 * error into the controller's detail lines, and a success installs this callback's runner as the
 * controller's fetcher and then refreshes the controller.
 */
package wmt.common.framework;

import unnamed.EventListener2;
import unnamed.NamedStringsEvent;
import unnamed.OperationRunner;

final class ModelLoadCallback implements EventListener2 {
    ModelLoadCallback(FetchingController controller, OperationRunner runner) {
        owner = controller;
        model = runner;
    }

    /**
     * The names are compared by value, so the check passes for any string equal to these
     * literals.
     */
    public final void onEvent(NamedStringsEvent namedstringsevent) {
        // Only the names Success and SuccessWithWarning count as success; any other name,
        // including null, takes the failure branch, which leaves the controller's fetcher
        // unchanged.
        if (!"Success".equals(namedstringsevent.getName())
                && !"SuccessWithWarning".equals(namedstringsevent.getName())) {
            owner.setDetailLines(new String[]{
                "Unable to get required models", ""});
            return;
        } else {
            // The runner is swapped in before the controller clears its registrations, exposes
            // results and notifies listeners.
            OperationRunner oldFetcher =  owner.fetcher;
            owner.fetcher = model;
            if (oldFetcher.isDone()) {
                oldFetcher.cancel();
            }
            owner.clearRegistrations();
            owner.exposeResults();
            owner.notifyUpdate();
            return;
        }
    }

    private FetchingController owner;
    private OperationRunner model;
}
