package wmt.common.framework;

/**
 * A named source of values whose changes reach the listeners added to it.
 */
public interface ValueSource extends Named {
    void addListener(StateListener listener);

    void removeListener(StateListener listener);
}
