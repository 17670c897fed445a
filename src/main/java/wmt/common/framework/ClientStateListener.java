/*
 * Keeps the latest progress from tracker events and passes each event kind on to the owning
 * ProgressTracker. Type 0 marks the listener connected and stores the completed and total counts
 * under its own lock, then calls owner.update. Types 1, 4 and 5 call fail, clearFailures and abort
 * on the owner, and every other type is ignored. reset puts the stored state back to disconnected
 * with zero counts.
 */
package wmt.common.framework;

public final class ClientStateListener implements TrackerEventListener {

  private boolean connected;
  private int version;
  private int total;
  private ProgressTracker owner;

  public ClientStateListener(final ProgressTracker client) {
    owner = client;
    connected = false;
    version = 0;
    total = 0;
  }

  public final synchronized void reset() {
    connected = false;
    version = 0;
    total = 0;
  }

  public final synchronized boolean isConnected() {
    return connected;
  }

  public final synchronized int getVersion() {
    return version;
  }

  public final synchronized int getTotal() {
    return total;
  }

  public final void onEvent(final ProgressEvent event) {
    switch (event.getType()) {
      case 0:
        synchronized (this) {
          if (!connected) connected = true;
          version = event.getCompleted();
          total = event.getTotal();
        }
        // Runs after the lock is released, so the owner's update does not run while this
        // listener's monitor is held.
        owner.update();
        break;
      case 1:
        owner.fail(event.getTags());
        break;
      case 2:
        break;
      case 4:
        owner.clearFailures();
        break;
      case 5:
        owner.abort(event.getTags());
        break;
      default:
        break;
    }
  }
}
