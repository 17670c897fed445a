/*
 * Passes every state change event, unchanged, to ModelOwner.access$700 together with the owner
 * given at construction.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class ModelChangeListener implements StateListener {
    
    private ModelOwner owner;

    ModelChangeListener(ModelOwner aOwner, ListenerSupport parent) {
        owner = aOwner;
    }

    public final void onChange(Attributes2 e) {
        ModelOwner.access$700(owner, e);
    }
}
