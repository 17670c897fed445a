/*
 * Tells a list data listener that the whole filtered range of a FilterableListModel has changed.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ListContentsNotifier implements ListenerVisitor {
   private FilterableListModel model;

   ListContentsNotifier(FilterableListModel model) {
      this.model = model;
   }

   /**
    * The event covers indices 0 to size minus 1; with an empty filtered list the end index is -1.
    */
   public final void accept(Object listener) {
      ((ListDataListener)listener).contentsChanged(new ListDataEvent(this.model, 0, 0, this.model.filtered.size() - 1));
   }
}
