package unnamed;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Adds and removes listeners for children added to the wrapped component.
 */
final class ChildComponentListener implements ContainerListener {
	private InlineTextEditor owner;

	ChildComponentListener(InlineTextEditor owner) {
		this.owner = owner;
	}

	/**
	 * Attach the listeners to the new component.
	 * @param event The container event.
	 */
	public final void componentAdded(ContainerEvent event) {
		// Keeps the editor's listeners on every child as soon as it is added to the container.
		InlineTextEditor.attachListenersTo(this.owner, event.getChild());
	}

	/**
	 * Removes the listeners on the component.
	 * @param event The container event.
	 */
	public final void componentRemoved(ContainerEvent event) {
		// Detaching here means a removed child no longer reaches the editor through its listeners.
		this.owner.detachListeners(event.getChild());
	}
}
