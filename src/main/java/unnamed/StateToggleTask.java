/*
 * Switches the owner's active flag. Deactivating acts only on an active owner and restarts its
 * timer. Activating always sets the flag, stops the timer and calls onToggle, even if the owner is
 * already active.
 */
package unnamed;

final class StateToggleTask
    implements Runnable {

    StateToggleTask(ToggleOwner toggleowner, boolean flag) {
        this.owner = toggleowner;
        this.activate = flag;
    }

    public final void run() {
        if (this.owner.active && !this.activate) {
            this.owner.active = false;
            this.owner.timer.restart();
        } else if (this.activate) {
            this.owner.active = true;
            this.owner.timer.stop();
            this.owner.callback.onToggle();
        }
    }

    private ToggleOwner owner;
    private boolean activate;
}
