/*
 * Single-method callback with no arguments, invoked when a wait runs out.
 */
package unnamed;

/**
 * Told when a wait has run out.
 */
public interface TimeoutCallback {
    void onTimeout();
}
