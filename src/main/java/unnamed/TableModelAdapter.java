/*
 * Exposes a LoopbackPanel2's cells as a GridModel by forwarding reads and writes to the panel's
 * static cell accessors; every cell reports itself not editable.
 */
package unnamed;

import wmt.common.components.GridModel;

final class TableModelAdapter implements GridModel {
   private LoopbackPanel2 owner;

   /**
    * The byte parameter only sets this constructor apart from the package one, which forwards to
    * it with 0.
    */
   private TableModelAdapter(LoopbackPanel2 owner, byte unused) {
      this.owner = owner;
   }

   public final Object getValueAt3(int row, int column) {
      return LoopbackPanel2.getCellValue(this.owner, row, column);
   }

   public final void setValueAt2(Object value, int row, int column) {
      LoopbackPanel2.setCellValue(this.owner, value, row, column);
   }

   public final boolean isCellEditable(int row, int column) {
      return false;
   }

   TableModelAdapter(LoopbackPanel2 owner) {
      this(owner, (byte)0);
   }
}
