/*
 * Callback that takes a PreferenceKey; CallbackAdapter passes each visitor its stored key.
 */
package wmt.common.app;

public interface Visitor {
    void accept(PreferenceKey key);
}
