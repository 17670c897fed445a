/*
 * Wraps one row of a TableModel together with a sort key, so that rows can be ordered by a
 * Comparator. Cell reads and writes go straight to the model at the stored row index.
 */
package unnamed;

import java.util.Comparator;

import javax.swing.table.TableModel;

final class TableRowEntry implements Comparable {
    private TableModel model;
    private int row;
    private Object value;
    private Comparator comparator;

    public TableRowEntry(TableModel tablemodel, int i, int j, Comparator comparator1) {
        model = tablemodel;
        row = i;
        // A column of -1 sorts by row index, so row 5 gets the key Integer 5. Otherwise the key is
        // the cell value read once here, so later setValue calls do not change the sort key.
        if (j == -1){
            this.value = new Integer(row);
        } else {
            this.value = getValue(j);
        }
        this.comparator = comparator1;
    }

    public final boolean isEditable(int i) {
        return model.isCellEditable(row, i);
    }

    public final Object getValue(int i) {
        return model.getValueAt(row, i);
    }

    public final void setValue(Object obj, int i) {
        model.setValueAt(obj, row, i);
    }

    public final int compareTo(Object obj) {
        // The argument must be a TableRowEntry, or a ClassCastException results; the comparator
        // receives both keys.
        Object obj1 = ((TableRowEntry) obj).value;
        return comparator.compare(value, obj1);
    }

    public final int getRow() {
        return row;
    }

    public final boolean sameRow(TableRowEntry tablerowentry) {
        if (row == tablerowentry.row) {
            return true;
        }
        return false;
    }

    public final boolean isRowInRange(int i, int j) {
        // Both bounds are inclusive: with 2 and 4, rows 2, 3 and 4 are in range.
        if (row >= i && row <= j) {
            return true;
        }
        return false;
    }
}
