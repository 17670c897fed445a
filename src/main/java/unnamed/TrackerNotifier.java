/*
 * Callback that forwards each notification to notifyIfChanged on the ChangeTracker that created
 * it.
 */
package unnamed;

final class TrackerNotifier implements Callback2 {

    private ChangeTracker tracker;

    TrackerNotifier(ChangeTracker tracker) {
        this.tracker = tracker;
    }
    public final void getItems2() {
        tracker.notifyIfChanged();
    }
}
