/*
 * Callback contract that handles a control identifier for a given timer-state listener.
 */
package wmt.common.framework;

public interface ElementHandler {
    public void handle(ControlTimerStateListener listener, ControlId tag);
}
