/*
 * Shows the owning listener's dialog when run.
 */
package unnamed;

final class ShowFrameTask implements Runnable {
    private CommitProgressListener owner;

    ShowFrameTask(CommitProgressListener owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.dialog.show();
    }
}
