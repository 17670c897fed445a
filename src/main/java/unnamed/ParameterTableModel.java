/*
 * Each column index selects a ColumnDefinition from the panel's columns list. Its key addresses
 * the cell in the data source, and its title and editable flag drive the headers and editing.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * This auxiliary class converts the panel's data source to a
 * column/row addressed table model.
 */
final class ParameterTableModel extends AbstractTableModel {

    /**
     * Capture the outer class instance so we can access class fields
     * and methods.
     */
    private DataTablePanel model;

    private ParameterTableModel(DataTablePanel dialog, byte b) {
        this.model = dialog;
    }


    public final int getColumnCount() {
        return this.model.columns.size();
    }


    public final int getRowCount() {

        // Reports zero rows when there is no data source or it is inactive, so the table asks for
        // no cells then.
        if (this.model.dataSource == null || !this.model.dataSource.isActive4()) {
            return 0;
        }

        return this.model.dataSource.getRowCount();
    }


    public final Object getValueAt(int row, int column) {
        // Dereferences dataSource without a null check and relies on getRowCount having returned
        // rows.
        return this.model.dataSource.getValueAt(row, this.getColumnInfo(column).getKey());
    }


    private ColumnDefinition getColumnInfo(int index) {
        return (ColumnDefinition) this.model.columns.get(index);
    }


    public final void setValueAt(Object aValue, int row, int column) {
        // Writes through to the data source at the column's key.
        this.model.dataSource.setValueAt(row, this.getColumnInfo(column).getKey(), aValue);
    }


    public final String getColumnName(int column) {
        return this.getColumnInfo(column).getTitle();
    }


    public final boolean isCellEditable(int row, int column) {
        return this.getColumnInfo(column).isEditable();
    }

    ParameterTableModel(DataTablePanel dialog) {
        this(dialog, (byte) 0);
    }
}
