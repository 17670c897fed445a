/*
 * ChangeListener that ignores the ChangeEvent's contents and calls the static
 * PagedTabPane.fireActionPerformed for its owner on every state change it receives.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells the tab pane's action listeners about each change of the selected tab.
 */
final class ActionRefreshListener implements ChangeListener {
	private final PagedTabPane owner;

	ActionRefreshListener(PagedTabPane owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent event) {
		PagedTabPane.fireActionPerformed(owner);
	}
}
