package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

/**
 * Bridging event listener that will forward received progress events on to
 * the owning subscription runner.
 */
final class ProcessEventListener implements TrackerEventListener {
  ProcessEventListener(final SubscriptionRunner runner) {
    listener = runner;
  }

  public final void onEvent(final ProgressEvent progressEvent) {
    // Goes through the runner's static hook, so the runner decides how each event is handled.
    SubscriptionRunner.trackerEventArrived(listener, progressEvent);
  }

  private SubscriptionRunner listener;
}
