/*
 * Adapts a RadioLinkRegistry to the PhaseListener contract. Pending-edit and enabled queries are
 * answered by the registry, onStop cancels its task, and startRecovery gives it an EnableAction
 * bound to this dispatcher. Registered StatusListeners are notified only through the static
 * fireModelsStatus.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.PhaseListener;
import wmt.common.framework.StatusEvent;
import wmt.common.framework.StatusListener;

public final class EventDispatcher implements PhaseListener {

	private final RadioLinkRegistry source;
	/**
	 * Package-visible so fireModelsStatus and other classes in the package can reach it.
	 * Duplicates are kept, and removeMember drops only the first matching entry.
	 */
	List listeners = new ArrayList();

	public EventDispatcher(RadioLinkRegistry source) {
		this.source = source;
	}
	
	public final void addMember(StatusListener z) {
		listeners.add(z);
	}

	public final void removeMember(StatusListener z) {
		listeners.remove(z);
	}

	public final boolean hasPendingEdits() {
		return source.hasActiveItems();
	}

	public final boolean isEnabled() {
		return source.anyItemActive();
	}

	public final void refresh() {
		// noop
	}
	
	public final void cancel() {
		// noop
	}

	public final void onStop() {
		source.cancelTask();
	}

	public final void startRecovery() {
		source.runTask(new EnableAction(this));
	}

	/**
	 * Every listener gets status 0 when loaded, otherwise status 2.
	 */
	static void fireModelsStatus(EventDispatcher dispatcher, boolean loaded) {
		boolean success = loaded;
		// iterate over a copy so listeners may unregister while notified
		for (Iterator it = new ArrayList(dispatcher.listeners).iterator(); it.hasNext();) {
			StatusListener listener = (StatusListener) it.next();
			listener.onStatus(new StatusEvent(dispatcher, "new models", success ? 0 : 2, null));
		}
	}
}
