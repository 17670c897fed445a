/*
 * An action listener that ignores the event's details and calls removeSelectedRow on its
 * TablePanel for every action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button action to the owning TablePanel.
 */
final class RemoveRowActionListener implements ActionListener {
	private TablePanel target;

	RemoveRowActionListener(TablePanel target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent invoker) {
		this.target.removeSelectedRow();
	}
}
