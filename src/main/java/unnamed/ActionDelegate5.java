package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate5 implements ActionListener {
	private HistoryPanel4 owner;

	ActionDelegate5(HistoryPanel4 panel) {
		owner = panel;
	}

	/**
	 * Any action on the source only triggers a layout update of the panel.
	 */
	public final void actionPerformed(ActionEvent event) {
		owner.updateLayout();
	}
}
