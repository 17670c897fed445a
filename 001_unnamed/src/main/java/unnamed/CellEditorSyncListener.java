package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class CellEditorSyncListener
  implements TableModelListener
{
  private FormattedCellEditor owner;
  
  CellEditorSyncListener(FormattedCellEditor paramFormattedCellEditor)
  {
    owner = paramFormattedCellEditor;
  }
  
  /**
   * Does nothing unless a cell is being edited. When the model value under the editor differs from
   * the one held, the new value is taken and editing is stopped.
   */
  public final void tableChanged(TableModelEvent paramTableModelEvent)
  {
    if (!owner.table.isEditing()) {
      return;
    }
    // A row beyond the row count first fires an editing change.
    if (owner.editingRow > owner.table.getRowCount()) {
      owner.fireEditingChanged();
    }
    if (!owner.currentValue.equals(owner.table.getValueAt(owner.editingRow, owner.editingColumn)))
    {
      owner.currentValue = owner.table.getValueAt(owner.editingRow, owner.editingColumn);
      owner.stopCellEditing();
    }
  }
}
