/*
 * Empty bodies for all five column model listener methods, so a subclass overrides only the events
 * it handles; it is abstract though nothing in it is left unimplemented.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * A column model listener that ignores every event; a subclass overrides the ones it needs.
 */
abstract class ColumnModelAdapter implements TableColumnModelListener {

   public void columnAdded(TableColumnModelEvent event) {
      // ignored
   }

   public void columnRemoved(TableColumnModelEvent event) {
      // ignored
   }

   public void columnMoved(TableColumnModelEvent event) {
      // ignored
   }

   public void columnMarginChanged(ChangeEvent event) {
      // ignored
   }

   public void columnSelectionChanged(ListSelectionEvent event) {
      // ignored
   }
}
