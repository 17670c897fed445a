/*
 * Forwards every action event to SearchFilterPanel.fireCommand on its panel, with the fixed
 * command text "Search field updated".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchFieldListener implements ActionListener {
	private SearchFilterPanel panel;

	SearchFieldListener(SearchFilterPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		SearchFilterPanel.fireCommand(this.panel, "Search field updated");
	}
}
