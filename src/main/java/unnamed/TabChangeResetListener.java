/*
 * Forwards every change event to its panel's onReset, whatever the event's source or content; each
 * listener serves exactly one panel.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Resets the tab panel whenever the observed state changes.
 */
final class TabChangeResetListener implements ChangeListener {
	private TabPanel owner;

	TabChangeResetListener(TabPanel owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent invoker) {
		this.owner.onReset();
	}
}
