/*
 * Describes an editable table component. Columns are added with a name, an editable flag and an
 * optional info Value, and rows are added, inserted or cleared as arrays of cell values. Cells,
 * selection, row visibility and change notices are all reached through it. SoftwareTablePanel adds
 * its columns once, later clears and re-adds the rows, and then calls fireUpdate.
 */
package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.IndexedValueSource;

public interface ComponentTable extends CommitAware {

   TableModel getTableModel();

   boolean isRowValid(int row);

   Value getColumnInfo(int column);

   /**
    * The info may be null. SoftwareTablePanel passes a pair of tooltip texts for its checkbox
    * column and a size key for its icon column, and reads them back through getColumnInfo.
    */
   void addColumn(String name, boolean editable, Value info);

   /**
    * Each array holds one cell per column in column order; SoftwareTablePanel passes seven values
    * to match its seven columns.
    */
   void addRow(Object[] values);

   void insertRow(int row, Object[] values);

   void clearRows();

   void clearAll();

   /**
    * SoftwareTablePanel writes only column 0 through this method and reads the stored value back
    * with getValueAt for components whose tick the user may change.
    */
   void setValueAt(Object value, int row, int column);

   void checkRowColumn(int row, int column);

   void setColumnName(int column, String name);

   /**
    * SoftwareTablePanel calls this after rebuilding rows and whenever its sources report changes.
    */
   void fireUpdate();

   void refreshView();

   void fireRowsChanged(int row);

   Object getValueAt(int row, int column);

   ListSelectionModel getSelectionModel();

   int getRowCount();

   void ensureRowVisible(int row);

   void selectRow(int row);

   void setModel(TableModel tableModel, IndexedValueSource source);

   void setRowVisible(int row, boolean visible);

   /*
    * The names below are the ones the panels call; TableViewController answers each through the
    * method above that does the same work.
    */
   boolean isRowEditable(int row);

   boolean isValidIndex(int row);

   boolean isRowSelected(int row);

   boolean isColumnEditable(int column);

   Value getRowInfo(int column);

   Value getValueAt2(int column);

   Value getValueAt(int column);

   Value getRow(int column);

   Value getRowSpec(int column);

   Value getColumnValues(int column);

   Value getEditorSpec(int column);

   void addRow(String name, boolean editable, Value info);

   void addRows(Object[] values);

   void setRows(int count, Object[] values);

   void fillRows(int count, Object[] values);

   void removeAllRows();

   void clearColumns();

   void reset();

   void clear();

   void releaseAll();

   void beginUpdate();

   void setValue(Object value, int row, int column);

   Object getValue(int row, int column);

   Object getCellValue(int row, int column);

   Object getCell(int row, int column);

   void addWarnings(int column, String name);

   void refreshSelection();

   void refresh();

   void refreshRows();

   void notifyChanged();

   void notifyUpdates();

   void fireAllChanged();

   void commit();

   void commitRows();

   void finishRows();

   void finishLoading();

   void endUpdate();

   void discardChanges();

   void commitChanges();

   void fireRowsUpdated();

   void requestUpdate(int row);

   TableModel getModel();

   TableModel getComboBoxModel();

   TableModel getTable();

   int getSelectedRow();

   int getSelectedIndex();

   int getFirstRange();

   void selectRowSafely(int row);

   void setSelectedRow(int row);

   void setSelectedIndex(int row);

   void restoreSelection(int row);

   void moveSelectionUp(int row);

   void moveSelectionDown(int row);

   void selectAll();

   void fillSelectedRows();

   void configureTable(TableModel tableModel, IndexedValueSource source);

   void setRowSelected(int row, boolean visible);

   void setRowEnabled(int row, boolean visible);

   void setRowEditable(int row, boolean visible);
}
