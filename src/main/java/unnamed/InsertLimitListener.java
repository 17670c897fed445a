/*
 * Adapts StaticRoutePanel.updateInsertButton to Callback2: each getItems2 call forwards to it and
 * does nothing else.
 */
package unnamed;

/**
 * Re-checks the route panel's insert button whenever the route count limit changes.
 */
final class InsertLimitListener implements Callback2 {
    private StaticRoutePanel owner;

    InsertLimitListener(StaticRoutePanel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        this.owner.updateInsertButton();
    }
}
