/*
 * Multicaster for ActionRegistry listeners and StateChangeEvent events; each delivery calls the
 * listener's updateState.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class TypedEventFirer extends EventMulticaster {

    public TypedEventFirer() {
        super(ActionRegistry.class, StateChangeEvent.class);
    }

    protected final void notifyListener(final EventListener l, final EventObject evt) {
        ((ActionRegistry) l).updateState((StateChangeEvent) evt);
    }

}
