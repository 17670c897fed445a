/*
 * Event multicaster registered for ValueListener4 listeners and ConfigChangeEvent events, passing
 * each event to a listener's onChange.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class ValueListenerDispatcher extends EventMulticaster {
    public ValueListenerDispatcher() {
        super(cachedClass, cachedClass2);
    }

    /**
     * The casts rely on only the registered listener and event classes being delivered here.
     */
    protected final void notifyListener(EventListener l, EventObject event) {
        ((ValueListener4) l).onChange((ConfigChangeEvent) event);
    }
    private static final Class cachedClass = new ValueListener4[0].getClass().getComponentType();
    private static final Class cachedClass2 = new ConfigChangeEvent[0].getClass().getComponentType();
}
