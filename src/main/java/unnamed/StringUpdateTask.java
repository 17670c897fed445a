/*
 * Runnable that passes the owner's restorer and the stored text to
 * RestoreConfigPanel.reportFailure, then closes the owner's restore.
 */
package unnamed;

/*package*/ final class StringUpdateTask implements Runnable {

    StringUpdateTask(RestoreProgressListener owner, String data) {
        this.owner = owner;
        this.name = data;
    }

    public final void run() {
        RestoreConfigPanel.reportFailure(owner.restorer, name);
        RestoreProgressListener.closeRestore(owner);
    }

    private RestoreProgressListener owner;
    private String name;
}
