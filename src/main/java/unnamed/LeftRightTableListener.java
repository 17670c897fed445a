/*
 * Action handler that moves the selected rows through FilterDialog.moveSelectedRows, always from
 * the first table given to the constructor to the second, so each instance has a fixed direction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class LeftRightTableListener implements ActionListener {
	private JTable fromTable;
	private JTable toTable;
	private FilterDialog dialog;

	LeftRightTableListener(FilterDialog dialog, JTable table1, JTable table2) {
		this.dialog = dialog;
		this.fromTable = table1;
		this.toTable = table2;
	}

	public final void actionPerformed(ActionEvent e) {
		FilterDialog.moveSelectedRows(this.dialog, this.fromTable, this.toTable);
	}
}
