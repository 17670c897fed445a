/*
 * Stores table cells as a list of Object arrays, one per row, next to three parallel lists for
 * column names, editable flags and column Values that share one index. Every row is widened to the
 * current column count when it is added, and again when a column is added, so any cell index below
 * getColumnCount is in range. Each change fires the matching AbstractTableModel event, so attached
 * tables refresh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model that keeps its own rows of cells and its columns: each column has a name, an
 * editable flag and the Value that tells the table how to edit and show it.
 */
public class DataTableModel extends AbstractTableModel {
    private final List rows = new ArrayList();
    private final List names = new ArrayList();
    private final List editable = new ArrayList();
    private final List infos = new ArrayList();

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return names.size();
    }

    public String getColumnName(int column) {
        return (String) names.get(column);
    }

    public Object getValueAt(int row, int column) {
        return getSourceValue(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
        setSourceValue(value, row, column);
    }

    /**
     * Editability is per column only and the row index is ignored, so isRowEditable gives the same
     * answer for every row.
     */
    public boolean isCellEditable(int row, int column) {
        return ((Boolean) editable.get(column)).booleanValue();
    }

    /**
     * A row is editable when one of its cells is.
     */
    public final boolean isRowEditable(int row) {
        for (int column = 0; column < getColumnCount(); column++) {
            if (isCellEditable(row, column)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Value of the column at the given index; null for a column added without one.
     */
    public final Value getRowInfo(int column) {
        return (Value) infos.get(column);
    }

    public final void addColumn(String name, boolean isEditable, boolean hasInfo, Value info) {
        names.add(name);
        editable.add(Boolean.valueOf(isEditable));
        // With hasInfo false, the info argument is ignored and null is stored, which keeps infos
        // the same length as names.
        infos.add(hasInfo ? info : null);
        for (int i = 0; i < rows.size(); i++) {
            // Each existing row gets a new array one cell longer, with the old cells copied and
            // the new cell null.
            rows.set(i, widen((Object[]) rows.get(i)));
        }
        fireTableStructureChanged();
    }

    public final void setColumnName(int column, String name) {
        names.set(column, name);
        fireTableStructureChanged();
    }

    public final void addRow(Object[] values) {
        rows.add(widen(values));
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public final void insertRow(int row, Object[] values) {
        rows.add(row, widen(values));
        fireTableRowsInserted(row, row);
    }

    public final void clearRows() {
        int count = rows.size();
        rows.clear();
        // An empty model fires nothing, since 0 to -1 would not be a valid row range.
        if (count > 0) {
            fireTableRowsDeleted(0, count - 1);
        }
    }

    /**
     * Drops the rows and the columns.
     */
    public final void removeAllRows() {
        rows.clear();
        names.clear();
        editable.clear();
        infos.clear();
        fireTableStructureChanged();
    }

    public final Object getSourceValue(int row, int column) {
        return ((Object[]) rows.get(row))[column];
    }

    public final void setSourceValue(Object value, int row, int column) {
        ((Object[]) rows.get(row))[column] = value;
        fireTableCellUpdated(row, column);
    }

    private Object[] widen(Object[] values) {
        Object[] row = new Object[getColumnCount()];
        // Values beyond the column count are dropped and missing ones stay null, e.g. 5 values
        // into 3 columns keep the first 3; a null array gives an all-null row.
        if (values != null) {
            System.arraycopy(values, 0, row, 0, Math.min(values.length, row.length));
        }
        return row;
    }

    /**
     * Adds count rows, each starting with the given values.
     */
    public final void addRowValues(int count, Object[] values) {
        for (int i = 0; i < count; i++) {
            // Each call widens into a new array, so the rows never share one array even though
            // values is reused.
            addRow(values);
        }
    }
}
