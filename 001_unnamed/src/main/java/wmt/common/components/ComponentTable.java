package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.IndexedValueSource;

/**
 * Table backing a component panel; column indices follow addColumn order.
 */
public interface ComponentTable extends CommitAware {

   TableModel getTableModel();

   boolean isRowValid(int row);

   Value getColumnInfo(int column);

   void addColumn(String name, boolean editable, Value info);

   void addRow(Object[] values);

   void insertRow(int row, Object[] values);

   void clearRows();

   void clearAll();

   void setValueAt(Object value, int row, int column);

   void setCellEditable(int row, int column);

   void setColumnName(int column, String name);

   void fireUpdate();

   void refreshView();

   void removeRow(int row);

   Object getValueAt(int row, int column);

   ListSelectionModel getSelectionModel();

   int getRowCount();

   void ensureRowVisible(int row);

   void selectRow(int row);

   void setModel(TableModel tableModel, IndexedValueSource source);

   /**
    * Hides or shows a row without removing it.
    */
   void setRowVisible(int row, boolean visible);
}
