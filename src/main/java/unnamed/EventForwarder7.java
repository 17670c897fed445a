package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.StateListener;

/**
 * EventForwarder7 typesafe forwarder.
 */
final class EventForwarder7 implements StateListener {

	/**
	 * Hands registry change events to SessionPanel. The event source must be a ListenerRegistry.
	 */
	private SessionPanel owner;

    EventForwarder7(SessionPanel owner) {
        this.owner = owner;
   }

    public final void onChange(Attributes2 event) {
        SessionPanel.onItemChanged(owner, (ListenerRegistry) event.getSource());
   }

}
