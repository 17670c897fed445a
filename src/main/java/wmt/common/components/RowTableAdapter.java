package wmt.common.components;

/**
 * Forwards grid requests to a RouteTable.
 */
final class RowTableAdapter implements GridModel {
  private RouteTable source;

  private RowTableAdapter(RouteTable source, byte marker) {
    this.source = source;
  }

  public final Object getValueAt3(int rowIndex, int columnIndex) {
    return this.source.getCellValue(rowIndex, columnIndex);
  }

  /**
   * Sets the value of the cell at rowIndex and colIndex.
   * 
   * @param value New value of the cell.
   * @param rowIndex Row of the cell.
   * @param colIndex Column of the cell.
   */
  public final void setValueAt2(Object value, int rowIndex, int colIndex) {
    this.source.setValueAt2(value, rowIndex, colIndex);
  }

  /**
   * Column 3 is editable only when the row's route type allows it; all other columns are editable.
   */
  public final boolean isCellEditable(int rowIndex, int colIndex) {
    // Only column 3 depends on the row; for example, row 2 column 3 is editable only if row 2's
    // route type is editable.
    return colIndex != 3 ? true : this.source.getRouteType(rowIndex).isEditable();
  }

  RowTableAdapter(RouteTable source) {
    // The byte argument is ignored and only selects the private constructor.
    this(source, (byte) 0);
  }
}
