/*
 * Maps start, stop and dispose onto callbacks of the BaseController, reading its modelLoaded and
 * model fields directly. stop and dispose act only on a loaded model, and dispose resets before it
 * marks the controller failed.
 */
package wmt.common.framework;

/**
 * Lifecycle hooks driven by the owner's modelLoaded flag; start does nothing once loaded or while
 * the model is null.
 */
final class ControllerLifecycleHooks implements Lifecycle {
    private BaseController owner;

    ControllerLifecycleHooks(BaseController owner) {
        this.owner = owner;
    }

    public final void start() {
        if (owner.modelLoaded) return;
        if (owner.model != null) {
            owner.notifyWith(true);
            owner.onReset();
        }
    }

    public final void stop() {
        if (owner.modelLoaded) {
            owner.onPause();
        }
    }

    public final void dispose() {
        if (owner.modelLoaded) {
            owner.onReset();
            owner.markFailed();
        }
    }
}
