package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Resets the tab panel whenever the observed state changes.
 */
final class ChangeForwarder3 implements ChangeListener {
	private TabPanel owner;

	ChangeForwarder3(TabPanel owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent invoker) {
		this.owner.onReset();
	}
}
