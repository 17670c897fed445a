/*
 * Single-method callback whose implementers receive the framework Component2 that was acted on.
 */
package unnamed;

import wmt.common.framework.Component2;

/**
 * Handles a component that the user acted on.
 */
public interface EventHandler3 {
    public void accept(Component2 component);
}
