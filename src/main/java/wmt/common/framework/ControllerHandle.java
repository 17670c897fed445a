/*
 * Lifecycle adapter that drives a TimedComponent's restarting flag: start sets it and notifies,
 * stop calls clearRestart while it is set, and dispose clears it, notifies and marks the owner
 * failed.
 */
package wmt.common.framework;

final class ControllerHandle implements Lifecycle {
  private TimedComponent owner;

  private ControllerHandle(TimedComponent linkcomponent, byte b) {
    owner = linkcomponent;
  }

  public final void start() {
    // A start while already restarting does nothing, so notifyRestart runs once per restart.
    if (owner.restarting) return;
    owner.restarting = true;
    TimedComponent.notifyRestart(owner);
  }

  public final void stop() {
    if (owner.restarting) {
      TimedComponent.clearRestart(owner);
    }
  }

  public final void dispose() {
    if (owner.restarting) {
      owner.restarting = false;
      TimedComponent.notifyRestart(owner);
      owner.markFailed();
    }
  }

  ControllerHandle(TimedComponent linkcomponent) {
    this(linkcomponent, (byte) 0);
  }
}
