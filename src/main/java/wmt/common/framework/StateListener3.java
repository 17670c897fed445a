/*
 * Callback that receives the event source whose state has changed.
 */
package wmt.common.framework;

public interface StateListener3 {
    void onStateChanged(EventSource eventSource);
}
