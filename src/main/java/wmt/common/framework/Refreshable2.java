/*
 * One method that a holder calls on an object whose displayed state is out of date.
 */
package wmt.common.framework;

/**
 * Told to refresh itself when the state it shows has changed.
 */
public interface Refreshable2 {
    void refresh();
}
