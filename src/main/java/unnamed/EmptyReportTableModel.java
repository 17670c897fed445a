/*
 * A table model with no rows and no columns, whose column selection is always empty.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * The data a sortable table holds before it is given its model: no rows, no columns, so no column
 * is sorted and none can be chosen.
 */
final class EmptyReportTableModel extends AbstractTableModel implements ReportTableModel {
    private SortableTable table;

    EmptyReportTableModel(SortableTable table) {
        this.table = table;
    }

    public final int getRowCount() {
        return 0;
    }

    public final int getColumnCount() {
        return 0;
    }

    public final Object getValueAt(int row, int column) {
        // Any cell request throws, since no cell exists; with zero rows and columns a table has no
        // cell to ask for.
        throw new IndexOutOfBoundsException("Asked for (" + row + "," + column + ") but the table is empty");
    }

    public final int getSelectedIndex() {
        // -1 is the value for no column, which matches hasSelection returning false.
        return -1;
    }

    public final boolean hasSelection() {
        return false;
    }

    public final void setSelectedIndex(final int index) {
        // Every index throws, -1 included, so a selection can never be set.
        throw new IndexOutOfBoundsException("No column " + index + " in an empty table");
    }
}
