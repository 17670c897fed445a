/*
 * Lets StateListener objects be added to and removed from a source.
 */
package wmt.common.framework;

public interface ListenerRegistry {
    void addListener(StateListener stateListener);

    void removeListener(StateListener stateListener);
}
