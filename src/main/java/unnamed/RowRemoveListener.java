/*
 * On a double click over a row whose first column holds a String, removes that row from this table
 * and passes the value to FilterDialog.insertRowSorted for the other table, moving the entry
 * across. A click below the last row gives index -1 and is ignored. Both tables must use a
 * DefaultTableModel.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

final class RowRemoveListener extends MouseAdapter {
	private JTable table;
	private JTable otherTable;
	private FilterDialog owner;

	RowRemoveListener(FilterDialog dialog, JTable table, JTable otherTable) {
		this.owner = dialog;
		this.table = table;
		this.otherTable = otherTable;
	}

	public final void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2) {
			int row = table.rowAtPoint(event.getPoint());

			if (row >= 0) {
				Object value = table.getValueAt(row, 0);

				if (value instanceof String) {
					((DefaultTableModel) table.getModel()).removeRow(row);

					FilterDialog.insertRowSorted(owner, (DefaultTableModel) otherTable.getModel(), value);
				}
			}
		}
	}
}
