package wmt.radiodist.app;

import unnamed.MainFrame;

/**
 * Runs on the event thread: creates the main frame only if none exists yet, then shows or resets
 * the startup dialog.
 */
final class StartupRunnable implements Runnable {
    private RadioWmtBuilderInternal owner;
    StartupRunnable(RadioWmtBuilderInternal owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.frame == null) {
            this.owner.frame = MainFrame.createInstance();

        }
        this.owner.showMainWindow();
    }
}
