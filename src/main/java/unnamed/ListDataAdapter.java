/*
 * Sends list content changes to ChoiceComboModel's static handler along with the owning model,
 * while added and removed intervals are ignored.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ListDataAdapter implements ListDataListener {
   private ChoiceComboModel owner;

   ListDataAdapter(ChoiceComboModel model) {
      this.owner = model;
   }

   public final void intervalAdded(ListDataEvent e) {
   }

   public final void intervalRemoved(ListDataEvent e) {
   }

   public final void contentsChanged(ListDataEvent e) {
      ChoiceComboModel.onListDataChanged(this.owner, e);
   }
}
