/*
 * Adapts an abstract port table to the grid model. Reads come from its getCell, every cell reports
 * editable, and any write just calls onOk, dropping the value and its position.
 */
package wmt.common.components;

final class TableDataSource implements GridModel
{
  private AbstractPortTable table;

  private TableDataSource(AbstractPortTable table1, byte unused)
  {
    table = table1;
  }

  public final Object getValueAt3(int row, int column)
  {
    return table.getCell(row, column);
  }

  public final void setValueAt2(Object value, int row, int column)
  {
    table.onOk();
  }

  public final boolean isCellEditable(int row, int column)
  {
    return true;
  }

  TableDataSource(AbstractPortTable table1)
  {
    this(table1, (byte) 0);
  }
}
