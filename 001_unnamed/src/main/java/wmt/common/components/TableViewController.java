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

/**
 * Wraps a FilteredTableModel with its own selection model; view indexes are mapped to model rows
 * through toModelRow.
 */
final class TableViewController implements ComponentTable {
    
    private FilteredTableModel model =
        new FilteredTableModel(this);
    private final ListSelectionModel selection =
        new QuietListSelectionModel();
    
    GridModel dataSource;
    
    TreeSet selectedRows = new TreeSet();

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
     * Range failures are rethrown as IndexOutOfBoundsException, so an empty table rejects every
     * index.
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
     * Selection is recorded as model rows before the data change event, which may reset it, and
     * restored afterwards.
     */
    public final void refreshSelection() {
        Set selected = new HashSet();
        for (int i = selection.getMinSelectionIndex();
             i <= selection.getMaxSelectionIndex();
             i++) {
            
            if (selection.isSelectedIndex(i)) {
                selected.add(new Integer(model.toModelRow(i)));
            }
        }
        
        model.fireTableDataChanged();
        
        restoreSelection(selected);
    }
    
    /**
     * The row argument is ignored; the event covers rows 0 through getRowCount() in column 6.
     */
    public final void fireRowsChanged(int row) {
        model.fireTableChanged(new TableModelEvent(
                model,
                0,
                model.getRowCount(),
                6,
                TableModelEvent.UPDATE));
    }
    
    private void restoreSelection(Set selected) {
        selection.clearSelection();
        Iterator it = selected.iterator();
        while (it.hasNext()) {
            int option = ((Integer) it.next()).intValue();
            selection.addSelectionInterval(option, option);
        }
    }
    
    public final void fireRowsUpdated() {
        model.fireTableRowsUpdated(0, model.getRowCount() - 1);
    }
    
    public final Object getValue(int row, int col) {
        return model.getSourceValue(row, col);
    }
    
    /**
     * The model is replaced before columns are added, so columns and rows go into the new one.
     * Editability is read from row 0 of tmodel, and rows are added empty, with values read later
     * through the source.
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
    
    /**
     * The mapping is inverted: true removes the row from selectedRows, false adds it.
     */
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
    
    public final int getSelectedRow() {
        return model.toModelRow(selection.getMinSelectionIndex());
    }
    
    public final void selectRow(int row) {
        selection.setSelectionInterval(row, row);
    }
    
    /**
     * Clamps row into [0, last]; on an empty table it clears the selection instead.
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
     * Copies editable cells from the lowest selected row into each other selected row; the source
     * row itself is skipped in copyRow.
     */
    public final void fillSelectedRows() {
        if (selection.isSelectionEmpty()) {
            return;
        }
        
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
        if (source == targ) return;
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.isCellEditable(targ, i)) {
                model.setValueAt(model.getValueAt(source, i), targ, i);
            }
        }
    }
}
