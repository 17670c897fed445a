/*
 * Mirrors a column move onto the header column model of another table panel.
 */
package unnamed;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.TableColumnModel;

final class ColumnMoveListener extends ColumnModelAdapter {
   private SortedTablePanel view;
   private SortedTablePanel model;

   ColumnMoveListener(SortedTablePanel model, SortedTablePanel owner) {
      this.model = model;
      this.view = owner;
   }

   /**
    * The model panel's updating flag blocks re-entry while the mirrored move fires its own column
    * event.
    */
   public final void columnMoved(TableColumnModelEvent event) {
      if (!this.model.updating) {
         this.model.updating = true;
         TableColumnModel headerModel;
         (headerModel = this.view.table.getTableHeader().getColumnModel())
            .moveColumn(event.getFromIndex(), event.getToIndex());
         this.model.updating = false;
      }
   }
}
