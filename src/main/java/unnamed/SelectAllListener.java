/*
 * Reaches the table through the owner panel on every action, so whichever table its book-month
 * panel holds at that moment has all its rows selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Select All: selects every row of the table.
 */
final class SelectAllListener implements ActionListener {
	private final FillSelectionPanel owner;

	SelectAllListener(final FillSelectionPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent event) {
		owner.bookMonthPanel.getTable().selectAll();
	}
}
