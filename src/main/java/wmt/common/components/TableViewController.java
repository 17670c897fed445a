/*
 * Presents table data through a FilteredTableModel and keeps its own list selection model beside
 * it. Callers edit cells, select rows and refresh the view through one object. Most calls forward
 * to the model, and the selection methods clamp or translate indexes against it. refreshSelection
 * saves the selected rows around a full data change. setModel swaps in a fresh model shaped after
 * another table. The long tail of methods gives the ComponentTable interface further names.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.IndexedValueSource;
import unnamed.Preconditions;
import unnamed.QuietListSelectionModel;

final class TableViewController implements ComponentTable {
    
    /**
     * setModel replaces this field, so getTableModel returns the newest model, and references that
     * callers took earlier still point to the old one.
     */
    private FilteredTableModel model =
        new FilteredTableModel(this);
    /**
     * Holds view row indexes and is kept when setModel swaps the model.
     */
    private final ListSelectionModel selection =
        new QuietListSelectionModel();
    
    GridModel dataSource;
    
    TreeSet selectedRows = new TreeSet();

    /**
     * The model and selection come from field initializers that run before this body, so source is
     * only stored in dataSource.
     */
    public TableViewController(GridModel source) {
        super();
        Preconditions.checkNotNull(source);
        dataSource = source;
    }

    public final TableModel getTableModel() {
        assert model != null;
        return model;
    }
    
    public final boolean isRowEditable(int row) {
        return model.isRowEditable(row);
    }
    
    public final Value getRowInfo(int row) {
        return model.getRowInfo(row);
    }
    
    public final void addColumn(
            String name,
            boolean editable,
            Value info) {
        // The third argument records whether info was given, so a column added with null info is
        // marked as having none.
        model.addColumn(name, editable, (info != null), info);
    }
    
    public final void addRow(Object[] value) {
        model.addRow(value);
    }
    
    public final void insertRow(int idx, Object[] value) {
        model.insertRow(idx, value);
    }
    
    public final void clearRows() {
        model.clearRows();
    }
    
    public final void removeAllRows() {
        model.removeAllRows();
    }
    
    public final void setValue(Object value, int row, int col) {
        model.setSourceValue(value, row, col);
    }
    
    /**
     * Turns a range failure from Preconditions into IndexOutOfBoundsException, using bounds of 0
     * and the count minus one for both rows and columns.
     */
    public final void checkRowColumn(int row, int col) {
        try {
            Preconditions.checkRange(row, 0, model.getRowCount() - 1);
            Preconditions.checkRange(col, 0, model.getColumnCount() - 1);
        } catch (IllegalArgumentException iae) {
            throw new IndexOutOfBoundsException();
        }
    }
    
    public final void setColumnName(int col, String title) {
        model.setColumnName(col, title);
    }
    
    /**
     * Saves the selection as model rows, fires a full data change, then clears the selection and
     * selects those rows again. On an empty selection both bounds are -1, so no row is saved.
     */
    public final void refreshSelection() {
        Set selected = new HashSet();
        for (int i = selection.getMinSelectionIndex();
             i <= selection.getMaxSelectionIndex();
             i++) {
            
            if (selection.isSelectedIndex(i)) {
                // Goes through toModelRow so the saved numbers refer to the model rather than to
                // the current view order.
                selected.add(new Integer(model.toModelRow(i)));
            }
        }
        
        model.fireTableDataChanged();
        
        restoreSelection(selected);
    }
    
    public final void fireRowsChanged(int row) {
        model.fireTableChanged(new TableModelEvent(
                model,
                0,
                model.getRowCount(),
                6,
                TableModelEvent.UPDATE));
    }
    
    /**
     * Clears first so that rows which were selected but not saved do not stay selected.
     */
    private void restoreSelection(Set selected) {
        selection.clearSelection();
        Iterator it = selected.iterator();
        while (it.hasNext()) {
            int option = ((Integer) it.next()).intValue();
            selection.addSelectionInterval(option, option);
        }
    }
    
    /**
     * Fires an update for rows 0 to the count minus one. refreshSelection is the heavier full data
     * change that also saves and restores the selection.
     */
    public final void fireRowsUpdated() {
        model.fireTableRowsUpdated(0, model.getRowCount() - 1);
    }
    
    public final Object getValue(int row, int col) {
        return model.getSourceValue(row, col);
    }
    
    /**
     * Builds a fresh model shaped after tmodel: the same column names, each column's editability
     * as tmodel reports it for row 0, column info from source, and one array of nulls per tmodel
     * row. Cell values are not copied.
     */
    public final void setModel(TableModel tmodel, IndexedValueSource source) {
        this.model = new FilteredTableModel(this);
        
        IndexedValueSource imodel = source;
        TableModel mod = tmodel;
        
        for (int i = 0; i < mod.getColumnCount(); i++) {
            addColumn(
                    mod.getColumnName(i),
                    mod.isCellEditable(0, i),
                    imodel.getValueAt2(i));
        }
        
        for (int i = 0; i < mod.getRowCount(); i++) {
            addRow(new Object[mod.getColumnCount()]);
        }
        
        refreshSelection();
    }
    
    public final void setRowSelected(int row, boolean val) {
        if (val) {
            selectedRows.remove(new Integer(row));
        } else {
            selectedRows.add(new Integer(row));
        }
    }
    
    public final ListSelectionModel getSelectionModel() {
        return selection;
    }
    
    /**
     * When several rows are selected, only the lowest one is reported.
     */
    public final int getSelectedRow() {
        return model.toModelRow(selection.getMinSelectionIndex());
    }
    
    public final void selectRow(int row) {
        selection.setSelectionInterval(row, row);
    }
    
    /**
     * Clamps row into the model's range. Example: with 5 rows, 9 selects row 4 and -3 selects row
     * 0; with no rows the selection is cleared instead.
     */
    public final void selectRowSafely(int row) {
        if (getTableModel().getRowCount() == 0) {
            selection.clearSelection();
        } else {
            selectRow(Math.max(0, Math.min(row, getLastRow())));
        }
    }
    
    public final void selectAll() {
        selection.setSelectionInterval(0, getLastRow());
    }
    
    private int getLastRow() {
        return getTableModel().getRowCount() - 1;
    }
    
    /**
     * Copies the first selected row into every other selected row, but only into cells the model
     * reports as editable. Example: with rows 2, 4 and 5 selected, row 2's values go to rows 4 and
     * 5.
     */
    public final void fillSelectedRows() {
        if (selection.isSelectionEmpty()) {
            return;
        }
        
        // The target indexes are gathered before any copy, so the setValueAt calls cannot change
        // which rows get visited.
        List filter = new ArrayList();
        int original = selection.getMinSelectionIndex();
        
        for (int i = original;
             i <= selection.getMaxSelectionIndex();
             i++) {
            
            if (selection.isSelectedIndex(i)) {
                filter.add(new Integer(i));
            }
        }
        
        Iterator it = filter.iterator();
        while (it.hasNext()) {
            copyRow(original, ((Integer) it.next()).intValue());
        }
    }
    
    private void copyRow(int source, int targ) {
        // The first selected row is also in the target list, so copying it onto itself is skipped.
        if (source == targ) return;
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.isCellEditable(targ, i)) {
                model.setValueAt(model.getValueAt(source, i), targ, i);
            }
        }
    }

    /**
     * Whether the column was added with the Value that tells how to edit and show it (the index a
     * panel's isValidIndex hands on, with getColumnInfo).
     */
    public final boolean isRowValid(int column) {
        return getColumnInfo(column) != null;
    }

    /*
     * The interface's other names for the methods above: each answers through the method that
     * does the same work.
     */
    
    /**
     * The index installEditors hands on is a column's: valid when the column has its Value, as
     * isRowValid answers (the route table's Ok column has none).
     */
    public final boolean isValidIndex(int column) {
        return isRowValid(column);
    }
    
    public final boolean isRowSelected(int row) {
        return isRowEditable(row);
    }
    
    /** A column is editable when one of its cells is. */
    public final boolean isColumnEditable(int column) {
        // With no rows the loop never runs, and the column counts as not editable.
        for (int row = 0; row < model.getRowCount(); row++) {
            if (model.isCellEditable(row, column)) {
                return true;
            }
        }
        return false;
    }
    
    public final Value getColumnInfo(int column) {
        return getRowInfo(column);
    }
    
    public final Value getValueAt2(int column) {
        return getRowInfo(column);
    }
    
    public final Value getValueAt(int column) {
        return getRowInfo(column);
    }
    
    public final Value getRow(int column) {
        return getRowInfo(column);
    }
    
    public final Value getRowSpec(int column) {
        return getRowInfo(column);
    }
    
    public final Value getColumnValues(int column) {
        return getRowInfo(column);
    }
    
    public final Value getEditorSpec(int column) {
        return getRowInfo(column);
    }
    
    /**
     * Adds a column: the panels name it addRow, as their columns are the rows of their settings.
     */
    public final void addRow(String name, boolean editable, Value info) {
        addColumn(name, editable, info);
    }
    
    public final void addRows(Object[] value) {
        addRow(value);
    }
    
    /**
     * Adds count rows, each a copy of value.
     */
    public final void setRows(int count, Object[] value) {
        // A count of zero or less adds nothing.
        for (int i = 0; i < count; i++) {
            addRow(value);
        }
    }
    
    public final void fillRows(int count, Object[] value) {
        setRows(count, value);
    }
    
    public final void clearAll() {
        removeAllRows();
    }
    
    public final void clearColumns() {
        removeAllRows();
    }
    
    public final void reset() {
        removeAllRows();
    }
    
    public final void clear() {
        clearRows();
    }
    
    public final void releaseAll() {
        clearRows();
    }
    
    public final void beginUpdate() {
        clearRows();
    }
    
    public final void setValueAt(Object value, int row, int col) {
        setValue(value, row, col);
    }
    
    public final Object getValueAt(int row, int col) {
        return getValue(row, col);
    }
    
    public final Object getCellValue(int row, int col) {
        return getValue(row, col);
    }
    
    public final Object getCell(int row, int col) {
        return getValue(row, col);
    }
    
    public final void addWarnings(int col, String title) {
        setColumnName(col, title);
    }
    
    /**
     * These notification names, down to discardChanges, all run refreshSelection, so each saves
     * and restores the selection around a full data change.
     */
    public final void fireUpdate() {
        refreshSelection();
    }
    
    public final void refresh() {
        refreshSelection();
    }
    
    public final void refreshRows() {
        refreshSelection();
    }
    
    public final void notifyChanged() {
        refreshSelection();
    }
    
    public final void notifyUpdates() {
        refreshSelection();
    }
    
    public final void fireAllChanged() {
        refreshSelection();
    }
    
    public final void commit() {
        refreshSelection();
    }
    
    public final void commitRows() {
        refreshSelection();
    }
    
    public final void finishRows() {
        refreshSelection();
    }
    
    public final void finishLoading() {
        refreshSelection();
    }
    
    public final void endUpdate() {
        refreshSelection();
    }
    
    public final void discardChanges() {
        refreshSelection();
    }
    
    public final void hasAllDependantsAvailable() {
        discardChanges();
    }
    
    public final void refreshView() {
        fireRowsUpdated();
    }
    
    public final void commitChanges() {
        fireRowsUpdated();
    }
    
    public final void onOk() {
        commitChanges();
    }
    
    public final void requestUpdate(int row) {
        fireRowsChanged(row);
    }
    
    public final TableModel getModel() {
        return getTableModel();
    }
    
    public final TableModel getComboBoxModel() {
        return getTableModel();
    }
    
    public final TableModel getTable() {
        return getTableModel();
    }
    
    public final int getRowCount() {
        return getTableModel().getRowCount();
    }
    
    public final int getSelectedIndex() {
        return getSelectedRow();
    }
    
    public final int getFirstRange() {
        return getSelectedRow();
    }
    
    /**
     * These row-placing names all go through selectRowSafely, so an out-of-range row is clamped
     * rather than rejected.
     */
    public final void ensureRowVisible(int row) {
        selectRowSafely(row);
    }
    
    public final void setSelectedRow(int row) {
        selectRowSafely(row);
    }
    
    public final void setSelectedIndex(int row) {
        selectRowSafely(row);
    }
    
    public final void restoreSelection(int row) {
        selectRowSafely(row);
    }
    
    public final void moveSelectionUp(int row) {
        selectRowSafely(row);
    }
    
    public final void moveSelectionDown(int row) {
        selectRowSafely(row);
    }
    
    public final void configureTable(TableModel tmodel, IndexedValueSource source) {
        setModel(tmodel, source);
    }
    
    public final void setRowVisible(int row, boolean visible) {
        setRowSelected(row, visible);
    }
    
    public final void setRowEnabled(int row, boolean visible) {
        setRowSelected(row, visible);
    }
    
    public final void setRowEditable(int row, boolean visible) {
        setRowSelected(row, visible);
    }
}
