/*
 * Dispatches events by passing the superclass the listener and event classes, then casting each
 * pair in notifyListener. Both classes are taken from the component type of an empty array on
 * first use and cached in static fields; without synchronization, concurrent first use at worst
 * resolves the same class twice.
 */
package wmt.common.framework;

import java.util.EventListener;
import java.util.EventObject;

import unnamed.EventMulticaster;

/**
 * ItemEventMulticaster dispatches ServiceEvent events to ServiceEventListener listeners.
 */

public final class ItemEventMulticaster extends EventMulticaster {
	private static Class listenerClass;
	private static Class eventClass;
	
	
	public ItemEventMulticaster() {
		super(listenerClass(), eventClass());
	}
	
	
	private static Class listenerClass() {
		Class listenerClass = ItemEventMulticaster.listenerClass;
		if (listenerClass == null) {
			listenerClass = new ServiceEventListener[0].getClass().getComponentType();
			ItemEventMulticaster.listenerClass = listenerClass;
		}
		return listenerClass;
	}
	
	private static Class eventClass() {
		Class eventClass = ItemEventMulticaster.eventClass;
		if (eventClass == null) {
			eventClass = new ServiceEvent[0].getClass().getComponentType();
			ItemEventMulticaster.eventClass = eventClass;
		}
		return eventClass;
	}
	
	/**
	 * A listener or event of another type would throw ClassCastException here.
	 */
	protected final void notifyListener(EventListener listener, EventObject event) {
		((ServiceEventListener) listener).onEvent((ServiceEvent) event);
	}
}
