package wmt.common.framework;

/**
 * Receives control timer state changes.
 */
public interface StatusListener2 {
  void onStatus(ControlTimerState state);
}
