package unnamed;

import wmt.common.framework.Component2;

/**
 * Callback that receives a component.
 */
public interface ResultListener {
    void accept(Component2 component2);
}
