package unnamed;

/**
 * Rebuilds a performance panel when the advanced diagnostics preference changes.
 */
final class ChannelRefresher implements Callback2 {
    private PerformancePanel2 owner;
    private boolean withToolbars;

    ChannelRefresher(PerformancePanel2 owner, boolean withToolbars) {
        this.owner = owner;
        this.withToolbars = withToolbars;
    }

    public final void getItems2() {
        PerformancePanel2.rebuild(owner, withToolbars);
    }
}
