/*
 * Delivers action events to registered listeners: the constructor gives the base multicaster the
 * ActionListener and ActionEvent classes, and the base then calls notifyListener for each
 * listener. That method casts both arguments and invokes actionPerformed. Both class objects are
 * computed on the first construction and cached in static fields for later instances.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.EventObject;

/**
 * Delivers action events to a collection of ActionListener objects.
 */
public final class ActionListenerList extends EventMulticaster {
    private static Class listenerClass = null;
    private static Class eventClass = null;

    public ActionListenerList() {
        super(listenerClassOrDefault(), eventClassOrDefault());
    }

    private static Class listenerClassOrDefault() {
        Class cls = listenerClass;
        if (cls == null) {
            // The element type of an empty ActionListener array is ActionListener.class; the
            // result is stored so later calls skip this step.
            cls = new ActionListener[0].getClass().getComponentType();
            listenerClass = cls;
        }
        return cls;
    }

    private static Class eventClassOrDefault() {
        Class cls = eventClass;
        if (cls == null) {
            cls = new ActionEvent[0].getClass().getComponentType();
            eventClass = cls;
        }
        return cls;
    }

    /**
     * The casts require that the base passes only listeners and events of the registered classes;
     * any other type throws ClassCastException.
     */
    protected void notifyListener(EventListener listener, EventObject event) {
        ((ActionListener) listener).actionPerformed((ActionEvent) event);
    }
}
