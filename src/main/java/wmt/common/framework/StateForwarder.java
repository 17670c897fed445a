/*
 * Bridges a StateChangeListener to a BaseController: each state-changed event calls notifyWith
 * with the event's flag, which fires a controller change.
 */
package wmt.common.framework;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * Forward object for delivering a notification.
 */
public final class StateForwarder implements StateChangeListener {
  private BaseController target;

  public StateForwarder(BaseController logicalcomponentmodel) {
    target = logicalcomponentmodel;
  }

  public final void onStateChanged(FlaggedEvent event) {
    target.notifyWith(event.getFlag());
  }
}
