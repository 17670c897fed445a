/*
 * Adapts a VlanTablePanel to the grid interface by passing the owner and every read, edit and
 * editability check to the panel's static accessors.
 */
package wmt.common.components;

/**
 * Forwards grid requests to a {@link VlanTablePanel}.
 */
final class DataTableAdapter implements GridModel {
  private VlanTablePanel owner;

  /**
   * The byte argument is ignored; the package constructor passes 0 to reach this one.
   */
  private DataTableAdapter(VlanTablePanel owner, byte marker) {
    this.owner = owner;
  }

  public final Object getValueAt3(int rowIndex, int columnIndex) {
    return VlanTablePanel.cellValueOf(this.owner, rowIndex, columnIndex);
  }

  public final void setValueAt2(Object value, int rowIndex, int colIndex) {
    VlanTablePanel.applyEditOf(this.owner, value, rowIndex, colIndex);
  }

  public final boolean isCellEditable(int rowIndex, int colIndex) {
    return VlanTablePanel.isCellEditableOf(this.owner, rowIndex, colIndex);
  }

  DataTableAdapter(VlanTablePanel owner) {
    this(owner, (byte) 0);
  }
}
