/*
 * An action listener that calls updateLayout on its HistoryViewSwitcher for every action, whatever
 * the event carries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportButtonLayoutListener implements ActionListener {
	private HistoryViewSwitcher target;

	ReportButtonLayoutListener(HistoryViewSwitcher target) {
		this.target = target;
	}

	/**
	 * Re-lays out the target on each action.
	 */
	public final void actionPerformed(ActionEvent event) {
		this.target.updateLayout();
	}
}
