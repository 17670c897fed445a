/*
 * A callback that receives each ControlTimerState through onStatus.
 */
package wmt.common.framework;

/**
 * Receives control timer state changes.
 */
public interface ControlTimerStateListener {
  void onStatus(ControlTimerState state);
}
