/*
 * Runnable that, when run, appends its stored name as text to the owning AsyncLookup's listener.
 */
package wmt.common.components;

final class NamedSelectionTask implements Runnable {
    private AsyncLookup owner;
    private String name;

    NamedSelectionTask(AsyncLookup owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public void run() {
        owner.listener.appendText(name);
    }
}
