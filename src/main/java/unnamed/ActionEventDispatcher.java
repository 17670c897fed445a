/*
 * Relays any incoming action to every registered ActionListener. It always passes one ActionEvent
 * built at construction, whose source is the ActionSource, with id 0 and a null command, instead
 * of the event it received. Listeners are kept in an EventListenerList keyed by the ActionListener
 * class, which is looked up on first use and cached in a static field shared by all instances.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

final class ActionEventDispatcher implements ActionListener {
    private EventListenerList listenerList;
    private ActionEvent event;
    private ActionSource source;
    private static Class listenerClass;

    private ActionEventDispatcher(ActionSource source, byte marker) {
        this.source = source;
        this.listenerList = new EventListenerList();
        // The event is built once here and reused for every dispatch, so listeners never see the
        // event passed to actionPerformed.
        this.event = new ActionEvent(this.source, 0, (String)null);
    }

    public final void addActionListener(ActionListener listener) {
        EventListenerList list = this.listenerList;
        Class cachedListenerClass = listenerClass;
        if (cachedListenerClass == null) {
            cachedListenerClass = listenerClass = (new ActionListener[0]).getClass().getComponentType();
        }
        list.add(cachedListenerClass, listener);
    }

    public final void actionPerformed(ActionEvent e) {
        Object[] array = this.listenerList.getListenerList();
        // The array holds class and listener in pairs, so stepping back by two from the end visits
        // each pair, newest registration first.
        for(int idx = array.length - 2; idx >= 0; idx -= 2) {
            Object listenerObj = array[idx];
            Class cachedListenerClass = listenerClass;
            if (cachedListenerClass == null) {
                cachedListenerClass = listenerClass = (new ActionListener[0]).getClass().getComponentType();
            }
            if (listenerObj == cachedListenerClass) {
                ((ActionListener)array[idx + 1]).actionPerformed(this.event);
            }
        }
    }

    ActionEventDispatcher(ActionSource controller) {
        this(controller, (byte) 0);
    }
}
