/*
 * Receives the new state as a primitive boolean, so it is never null.
 */
package unnamed;

/**
 * Told a yes/no state, such as whether a connection is connected.
 */
public interface BooleanCallback {
    void onStateChanged(boolean state);
}
