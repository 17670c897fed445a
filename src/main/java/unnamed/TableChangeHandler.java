/*
 * Sends each source-model event to one of SortedTableModel2's static update paths, chosen by event
 * type and row range, so the sorted view changes only as far as the event requires. The handler
 * keeps no state besides its owner.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps a sorted view in step with its source model: inserted and deleted rows are merged in or
 * dropped, updated rows and header changes are passed on, and a change of the whole table sorts
 * the view again.
 */
final class TableChangeHandler implements TableModelListener {
   private final SortedTableModel2 owner;

   TableChangeHandler(SortedTableModel2 owner) {
      this.owner = owner;
   }

   public final void tableChanged(TableModelEvent event) {
      switch (event.getType()) {
      case TableModelEvent.INSERT:
         // Rows put in before the last move the source rows of the entries after them: the order
         // is then built again.
         if (event.getLastRow() < owner.source.getRowCount() - 1) {
            owner.resort();
         } else {
            // Example: with 10 source rows, appending two gives rows 10 to 11 and a row count of
            // 12. The last row, 11, is not below 11, so the rows are merged in and the view is not
            // resorted.
            SortedTableModel2.insertSourceRows(owner, event.getFirstRow(), event.getLastRow());
         }
         break;
      case TableModelEvent.DELETE:
         SortedTableModel2.deleteSourceRows(owner, event.getFirstRow(), event.getLastRow());
         break;
      default:
         // HEADER_ROW marks a change to the table's structure rather than to any row, so it is
         // passed on as a header change.
         if (event.getFirstRow() == TableModelEvent.HEADER_ROW) {
            SortedTableModel2.forwardHeaderChange(owner, event.getFirstRow(), event.getColumn());
         } else if (event.getLastRow() == Integer.MAX_VALUE) {
            // TableModelEvent uses a last row of Integer.MAX_VALUE to signal that any row may have
            // changed, so the whole view is sorted again.
            owner.resort();
         } else {
            // Only the named row range changed. The column may be TableModelEvent.ALL_COLUMNS.
            SortedTableModel2.updateSourceRows(owner, event.getFirstRow(), event.getLastRow(), event.getColumn());
         }
      }
   }
}
