/*
 * Adapts the EventMulticaster base to VersionListener and MessageEvent.
 */
package wmt.common.framework;

import java.util.EventListener;
import java.util.EventObject;

import unnamed.EventMulticaster;

/**
 * StatusEventMulticaster tells VersionListener listeners of a new object definitions version.
 */
final class StatusEventMulticaster extends EventMulticaster {
	StatusEventMulticaster() {
		// The base class is given the listener and event types here.
		super(VersionListener.class, MessageEvent.class);
	}

	/**
	 * The casts rely on the base passing only the types given to the constructor.
	 */
	protected final void notifyListener(EventListener listener, EventObject event) {
		((VersionListener) listener).handleNewVersion((MessageEvent) event);
	}
}
