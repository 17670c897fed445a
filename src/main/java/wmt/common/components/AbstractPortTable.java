package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * Base for tables whose rows are kept in a shared table model. Subclasses
 * supply cell values through {@code getCell(int, int)}, react to edits through
 * {@code onOk()} and add rows with {@code addRow(String, boolean, Value)}.
 *
 * @see LifecycleComponent
 */
public abstract class AbstractPortTable extends LifecycleComponent
  implements TableSelectionView
{
  /**
   * Subclasses share one ComponentTable created with a TableDataSource that calls back into
   * getCell and onOk.
   */
  public AbstractPortTable(Descriptor descriptor) {
    super(descriptor);
  }

  /**
   * Supplies the value for a cell; called through TableDataSource.
   */
  protected abstract Object getCell(int i, int j);

  /**
   * Called after any cell edit, whatever value or cell was edited.
   */
  protected abstract void onOk();

  protected final void releaseDependants()
  {
    tableModel.releaseAll();
  }

  protected final int getFirstRange()
  {
    return tableModel.getFirstRange();
  }

  public final boolean isValidIndex(int i)
  {
    return tableModel.isValidIndex(i);
  }

  /**
   * Rows are added to the shared model; the given validator becomes the row's Value.
   */
  protected final void addRow(String name, boolean editable,
      Value validator)
  {
    tableModel.addRow(name, editable, validator);
  }

  protected final void setRowEnabled(int i, boolean flag)
  {
    tableModel.setRowEnabled(i, flag);
  }

  protected final void addRows(Object rows[])
  {
    tableModel.addRows(rows);
  }

  /**
   * commitRows and discardRows apply or drop pending row changes in the shared model.
   */
  protected final void commitRows()
  {
    tableModel.commitChanges();
  }

  protected final void discardRows()
  {
    tableModel.discardChanges();
  }

  protected final void selectRow(int i)
  {
    tableModel.selectRow(i);
  }

  protected final void notifyManager()
  {
    tableModel.notifyUpdates();
  }

  protected final Object getCellValue(int i, int j)
  {
    return tableModel.getCellValue(i, j);
  }

  public final TableModel getComboBoxModel()
  {
    return tableModel.getTableModel();
  }

  public final Value getValueAt2(int i)
  {
    return tableModel.getRowSpec(i);
  }

  public final ListSelectionModel getItems2()
  {
    return tableModel.getSelectionModel();
  }

  /**
   * Initialised with the field, so the model exists before any subclass constructor runs.
   */
  private ComponentTable tableModel = ModelFactory.create(new TableDataSource(this));

}
