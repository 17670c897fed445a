/*
 * ActionListener bound to one AlarmActionPanel; handleAction receives the whole event, so the
 * panel can still see its source and command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmActionPanelListener implements ActionListener {
	private AlarmActionPanel panel;

	AlarmActionPanelListener(AlarmActionPanel panel) {
		this.panel = panel;
	}

	/**
	 * Passes every action event on to the panel unchanged.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.panel.handleAction(e);
	}
}
