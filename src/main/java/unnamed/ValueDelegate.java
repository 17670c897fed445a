/*
 * Editor delegate that ignores any value set on it and returns its inherited value field.
 */
package unnamed;

import javax.swing.DefaultCellEditor;

final class ValueDelegate extends DefaultCellEditor.EditorDelegate {
   ValueDelegate(ButtonCellEditor activeCell) {
      activeCell.super();
   }

   public final void setValue(Object value) {
   }

   public final Object getCellEditorValue() {
      return this.value;
   }
}
