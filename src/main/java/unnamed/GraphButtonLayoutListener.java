/*
 * HistoryViewSwitcher registers it on its graph button; the event is ignored, and updateLayout
 * itself reads which button is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GraphButtonLayoutListener implements ActionListener {
	private HistoryViewSwitcher owner;

	GraphButtonLayoutListener(HistoryViewSwitcher panel) {
		owner = panel;
	}

	/**
	 * Any action on the source only triggers a layout update of the panel.
	 */
	public final void actionPerformed(ActionEvent event) {
		owner.updateLayout();
	}
}
