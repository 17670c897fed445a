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
    // A row no longer in the table (the edited row was removed) fires an editing change and has
    // no value to compare.
    if (owner.editingRow >= owner.table.getRowCount()) {
      owner.fireEditingChanged();
      return;
    }
    if (!owner.currentValue.equals(owner.table.getValueAt(owner.editingRow, owner.editingColumn)))
    {
      owner.currentValue = owner.table.getValueAt(owner.editingRow, owner.editingColumn);
      owner.stopCellEditing();
    }
  }
}
