/*
 * Swing change listener that tells its port settings panel to recompute the selected port whenever
 * a watched component changes state.
 */
package wmt.common.components;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeRefresher implements ChangeListener {
	private PortSettingsPanel owner;

	ChangeRefresher(PortSettingsPanel owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent e) {
		this.owner.updateSelectedPort();
	}
}
