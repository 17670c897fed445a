/*
 * Receives the outcome of loading a controller's values and switches the controller to started or
 * failed.
 */
package wmt.common.framework;

/**
 * Applies the result of loading a controller's values: on success the controller is started, on
 * failure its listeners get the messages and it is marked failed.
 */
final class ModeDispatcher implements Applier {
    private final BaseController owner;

    ModeDispatcher(final BaseController owner) {
        this.owner = owner;
    }

    public final void apply(final Status status, final String[] strings) {
        // WARNING counts as success here: the controller is marked loaded, started and active, and
        // the strings are not passed on along this path.
        if (status == Status.SUCCESS || status == Status.WARNING) {
            this.owner.modelLoaded = true;
            this.owner.modelStarted = true;
            this.owner.active = true;
            // Children are heard while the state still marks loading, so what they hand on first
            // is dropped and a freshly loaded model is not pending.
            this.owner.finishStart();
            this.owner.cancel();
            this.owner.notifyWith(false);
            return;
        }
        // Any other status, null included, cancels first, then gives the listeners status code 2
        // with the messages, and only then marks the controller failed.
        this.owner.cancel();
        this.owner.fireStatus(2, strings);
        this.owner.markFailed();
    }
}
