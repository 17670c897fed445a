/*
 * Refresh hook that makes the owning LogicalComponent call notifyUpdate.
 */
package wmt.common.framework;

final class ShutdownCallback implements Refreshable2 {
    private LogicalComponent owner;

    ShutdownCallback(LogicalComponent component) {
        this.owner = component;
    }

    public final void refresh() {
        this.owner.notifyUpdate();
    }
}
