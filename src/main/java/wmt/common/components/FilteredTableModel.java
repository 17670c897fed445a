/*
 * Table model that hides the rows listed in the owner's selectedRows set. Each visible row index
 * is mapped to its model row before the owner's data source is read or written.
 */
package wmt.common.components;

import java.util.SortedSet;
import java.util.TreeSet;

import unnamed.DataTableModel;

final class FilteredTableModel extends DataTableModel {
	public final Object getValueAt(final int row, final int column) {
		return owner.dataSource.getValueAt3(toModelRow(row), column);
	}

	public final void setValueAt(final Object o, final int row, final int column) {
		owner.dataSource.setValueAt2(o, toModelRow(row), column);
	}

	public final boolean isCellEditable(final int x, final int y)
	{
		// The first argument is the visible row and is converted before the data source is asked;
		// the base model must also allow the edit.
		return owner.dataSource.isCellEditable(toModelRow(x), y) &&
		    super.isCellEditable(x, y);
	}

	public final int getRowCount()
	{
		int maxSize = super.getRowCount();
		// Only hidden indices below the base row count are subtracted: 10 rows with 2, 5 and 12
		// hidden gives 10 - 2 = 8.
		int elementCount = owner.selectedRows.headSet(new Integer(maxSize)).size();
		return maxSize - elementCount;
	}

	public final int toModelRow(final int logical)
	{
		int position = -1;
		int row = 0;
		int max = super.getRowCount();
		SortedSet indeces = owner.selectedRows.headSet(new Integer(max));
		// Walks model positions, skipping hidden ones, until logical + 1 visible rows are counted;
		// with rows 1 and 2 hidden, logical row 1 maps to model row 3.
		while (row <= logical)
		{
			if (indeces.contains(new Integer(position + 1)))
			{
				position++;
			}
			else
			{
				row++;
				position++;
			}
		}
		return position;
	}

	FilteredTableModel(final TableViewController model) {
		this.owner = model;
	}

	private TableViewController owner;
}
