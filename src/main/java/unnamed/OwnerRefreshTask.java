/*
 * Runnable that, when run, calls RestoreConfigPanel.chooseAndRestore with the panel it was given.
 */
package unnamed;

final class OwnerRefreshTask implements java.lang.Runnable {
    private RestoreConfigPanel owner;

    OwnerRefreshTask (RestoreConfigPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        RestoreConfigPanel.chooseAndRestore(owner);
    }

}
