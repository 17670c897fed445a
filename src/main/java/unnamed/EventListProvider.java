/*
 * Lets an outside loader refill the model: call clearItems first, then addItem once per
 * definition.
 */
package unnamed;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.EventDescriptor;

/**
 * A model whose list of event definitions is filled from outside: emptied, then added to.
 */
public interface EventListProvider extends CompoundListener {

    void clearItems();

    void addItem(EventDescriptor event);
}
