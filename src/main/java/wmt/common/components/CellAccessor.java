/*
 * Grid model that reads and writes cells straight through to a TrapDestinationTable and reports
 * every cell as editable.
 */
package wmt.common.components;

final class CellAccessor implements GridModel {
	public final Object getValueAt3(final int row, final int column) {
		return table.valueAt(row, column);
	}

	public final void setValueAt2(final Object o, final int row, final int column) {
		// Writes reach the table only for rows below the destination count; a later row is
		// dropped, or trips the assertion when assertions are enabled.
		if (row < table.destinations.getItems2()) {
			table.setValue(o, row, column);
		} else {
			assert false;
		}
	}

	public final boolean isCellEditable(final int x, final int y) {
		return true;
	}

	CellAccessor(final TrapDestinationTable table) {
		this.table = table;
	}

	private TrapDestinationTable table;
}
