package wmt.radiodist.app;

/**
 * Reports a prepared progress step on the event thread, but only while the owner is still inside
 * connectToTerminal. Otherwise it does nothing.
 */
final class UpdateStatusRunnable implements Runnable {
    private RadioWmtBuilderInternal owner;
    private String message;
    private int progress;
    UpdateStatusRunnable(RadioWmtBuilderInternal owner, int progress, String message) {
        this.owner = owner;
        this.progress = progress;
        this.message = message;
    }

    public final void run() {
        if (this.owner.connecting) {
            this.owner.report(1, progress, message);
        }

    }

}
