/*
 * Adapts the framework's StateListener callback to the static SessionPanel.onItemChanged, passing
 * the panel this was built for and the registry that raised the event.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.StateListener;

/**
 * SessionRegistryChangeForwarder typesafe forwarder.
 */
final class SessionRegistryChangeForwarder implements StateListener {

	/**
	 * Hands registry change events to SessionPanel. The event source must be a ListenerRegistry.
	 */
	private SessionPanel owner;

    SessionRegistryChangeForwarder(SessionPanel owner) {
        this.owner = owner;
   }

    public final void onChange(Attributes2 event) {
        // Any other kind of event source fails here with ClassCastException.
        SessionPanel.onItemChanged(owner, (ListenerRegistry) event.getSource());
   }

}
