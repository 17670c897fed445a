/*
 * On each state change, calls ElapsedTracker.updateElapsed for the tracker it was built with.
 */
package unnamed;

final class ElapsedTimeUpdater implements StateChangeListener {
  private ElapsedTracker owner;

  ElapsedTimeUpdater(ElapsedTracker owner) {
    this.owner = owner;
  }

  public final void onStateChanged(FlaggedEvent e) {
    ElapsedTracker.updateElapsed(this.owner);
  }
}
