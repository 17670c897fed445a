/*
 * Runnable that appends a fixed note about a failed report file fetch to the owning AsyncLookup's
 * listener.
 */
package wmt.common.components;

final class ReportFileErrorTask implements Runnable {
    private AsyncLookup owner;

    ReportFileErrorTask(AsyncLookup owner) {
        this.owner = owner;
    }

    public void run() {
        owner.listener.appendNote("Unable to retrieve report file from the node.");
    }
}
