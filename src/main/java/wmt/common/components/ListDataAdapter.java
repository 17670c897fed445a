package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Hears the coordinator's combo box models and hands every change of one of them to the
 * coordinator, which pushes that model's selection to the channels.
 */
final class ListDataAdapter implements ListDataListener {
   private SelectionCoordinator owner;

   ListDataAdapter(SelectionCoordinator coordinator) {
      this.owner = coordinator;
   }

   public final void intervalAdded(ListDataEvent e) {
      SelectionCoordinator.selectionChanged(this.owner, e);
   }

   public final void intervalRemoved(ListDataEvent e) {
      SelectionCoordinator.selectionChanged(this.owner, e);
   }

   public final void contentsChanged(ListDataEvent e) {
      SelectionCoordinator.selectionChanged(this.owner, e);
   }
}
