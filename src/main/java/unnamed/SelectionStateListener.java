/*
 * Enables the fill button only when the selection spans two or more rows. An empty selection (both
 * indexes -1) and a single row (equal indexes) disable it.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionStateListener implements ListSelectionListener {
   private AutoFillSelectionPanel owner;

   SelectionStateListener(AutoFillSelectionPanel owner) {
      this.owner = owner;
   }

   public final void valueChanged(ListSelectionEvent event) {
      this.owner.panelHelper.setComponentEnabled(
         this.owner.fillButton,
         this.owner.selectionModel.getMinSelectionIndex()
            < this.owner.selectionModel.getMaxSelectionIndex()
      );
   }
}
