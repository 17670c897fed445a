package unnamed;

final class RefreshListener6 implements StateChangeListener {
  private ElapsedTracker owner;

  RefreshListener6(ElapsedTracker owner) {
    this.owner = owner;
  }

  public final void onStateChanged(FlaggedEvent e) {
    ElapsedTracker.updateElapsed(this.owner);
  }
}
