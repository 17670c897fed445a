/*
 * Presents a source table model in an optional sorted order. It keeps a list of row entries, each
 * pointing back to a source row and holding the sort column and comparator in force when it was
 * made. Reads, edits and editability go through that list, while column data comes straight from
 * the source. The static helpers patch the list for inserted, deleted and updated source rows and
 * for header changes, then re-fire matching events to this model's listeners; changing the sort
 * column or direction rebuilds the list through resort.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public final class SortedTableModel2 implements TableModel {
   TableModel source;
   /**
    * -1 means unsorted: rows stay in source order and no sort runs.
    */
   int sortColumn = -1;
   /**
    * Holds one TableRowEntry per source row, in display order; a display index reaches its source
    * row only through this list.
    */
   List sortedRows;
   private List listeners = new ArrayList();
   /**
    * Per-column comparators keyed by the boxed column index, which compares by value; columns
    * without one fall back to natural ordering.
    */
   private Map comparators = new HashMap();
   private boolean sortInverted;

   public SortedTableModel2(TableModel source) {
      this.source = source;
      // The list exists before the source listener is added, so source events always find rows to
      // patch.
      this.sortedRows = this.buildRows();
      this.source.addTableModelListener(new TableChangeHandler(this));
   }

   /**
    * Stores the comparator without resorting; it is only used by entries made after this call.
    */
   public final void setComparator(int column, Comparator comparator) {
      this.comparators.put(new Integer(column), comparator);
   }

   /**
    * Rebuilds the list from the source and reports only what changed. When the count grows, all
    * old positions are reported updated and the extra tail inserted: 5 old and 7 new rows fire
    * update 0..4, then insert 5..6. When the count shrinks, the kept prefix is updated and the
    * tail deleted. With equal counts, each run of differing positions is replaced and reported as
    * one update.
    */
   final void resort() {
      List newRows = this.buildRows();
      int i = 0;
      int s;
      if((s = this.sortedRows.size()) < newRows.size()) {
         this.sortedRows = newRows;
         // Skips an update of 0..-1 when the list was empty.
         if(s > 0) {
            this.fireRowsChanged(0, s - 1, -1, 0);
         }

         this.fireRowsChanged(s, newRows.size() - 1, -1, 1);
      } else if(s > newRows.size()) {
         this.sortedRows = newRows;
         if(this.sortedRows.size() > 0) {
            this.fireRowsChanged(0, this.sortedRows.size() - 1, -1, 0);
         }

         this.fireRowsChanged(this.sortedRows.size(), s - 1, -1, -1);
      } else {
         for(i = 0; i < this.sortedRows.size(); ++i) {
            // s1 marks the start of a run of differing entries; the inner loop extends the run
            // until an entry matches the old one at the same index, and the outer ++i then steps
            // past that matched index.
            int s1 = i;

            while(i < this.sortedRows.size()) {
               TableRowEntry newEntry = (TableRowEntry)newRows.get(i);
               if(((TableRowEntry)this.sortedRows.get(i)).sameRow(newEntry)) {
                  break;
               }

               this.sortedRows.set(i, newEntry);
               ++i;
            }

            // A run that matched at once is empty and fires nothing.
            if(s1 != i) {
               this.fireRowsChanged(s1, i - 1, -1, 0);
            }
         }
      }

   }

   /**
    * Makes one entry per source row with the current column and comparator; Collections.sort uses
    * TableRowEntry's own ordering, and an unsorted model keeps source order.
    */
   private List buildRows() {
      int rows = this.source.getRowCount();
      List rowEntries = new ArrayList(rows);

      for(int i = 0; i < rows; ++i) {
         rowEntries.add(new TableRowEntry(this.source, i, this.sortColumn, this.currentComparator()));
      }

      if(this.sortColumn != -1) {
         Collections.sort(rowEntries);
      }

      return rowEntries;
   }

   /**
    * Looks up the comparator for the sort column, falls back to natural order, and wraps it in a
    * reversing comparator when the sort is inverted.
    */
   final Comparator currentComparator() {
      Comparator comparator;
      if((comparator = (Comparator)this.comparators.get(new Integer(this.sortColumn))) == null) {
         comparator = new NaturalOrderComparator();
      }

      if(this.sortInverted) {
         comparator = new ReverseComparator(comparator);
      }

      return comparator;
   }

   /**
    * Picking a column always resets the direction to not inverted before rebuilding.
    */
   public final void setSortColumn(int column) {
      this.sortColumn = column;
      this.sortInverted = false;
      this.resort();
   }

   public final int getSortColumn() {
      return this.sortColumn;
   }

   public final int getRowCount() {
      return this.sortedRows.size();
   }

   public final int getColumnCount() {
      return this.source.getColumnCount();
   }

   public final String getColumnName(int columnIndex) {
      return this.source.getColumnName(columnIndex);
   }

   public final Class getColumnClass(int columnIndex) {
      return this.source.getColumnClass(columnIndex);
   }

   public final boolean isCellEditable(int rowIndex, int columnIndex) {
      return ((TableRowEntry)this.sortedRows.get(rowIndex)).isEditable(columnIndex);
   }

   public final Object getValueAt(int rowIndex, int columnIndex) {
      return ((TableRowEntry)this.sortedRows.get(rowIndex)).getValue(columnIndex);
   }

   public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
      ((TableRowEntry)this.sortedRows.get(rowIndex)).setValue(aValue, columnIndex);
   }

   public final void addTableModelListener(TableModelListener listener) {
      this.listeners.add(listener);
   }

   /**
    * The type uses TableModelEvent's constants: 1 is INSERT, 0 is UPDATE and -1 is DELETE; a col
    * of -1 means all columns.
    */
   final void fireRowsChanged(int firstRow, int lastRow, int col, int type) {
      TableModelEvent event = new TableModelEvent(this, firstRow, lastRow, col, type);
      Iterator it = this.listeners.iterator();

      while(it.hasNext()) {
         TableModelListener tml = (TableModelListener)it.next();
         tml.tableChanged(event);
      }

   }

   public final void removeTableModelListener(TableModelListener listener) {
      this.listeners.remove(listener);
   }

   public final boolean isSortInverted() {
      return this.sortInverted;
   }

   public final void setSortInverted(boolean sortInverted) {
      this.sortInverted = sortInverted;
      this.resort();
   }

   // Inserts the newly added source rows at their sorted positions.
   static void insertSourceRows(SortedTableModel2 model, int firstRow, int lastRow) {
      // The new entries are sorted first so that one forward scan can place them all, since
      // position never moves back. With existing entries ordered 1, 4, 9 and new ones 3 and 7, 3
      // lands at index 1, then 7 skips 3 and 4 and lands at index 3. Each placement fires a
      // single-row insert at its final index.
      assert firstRow <= lastRow;
      TableRowEntry[] entries = new TableRowEntry[lastRow - firstRow + 1];

      for(int i = 0; i < entries.length; ++i) {
         entries[i] = new TableRowEntry(model.source, firstRow + i, model.sortColumn, model.currentComparator());
      }

      Arrays.sort(entries);
      int position = 0;

      for(int i = 0; i < entries.length; ++i) {
         TableRowEntry entry = entries[i];
         while(position < model.sortedRows.size() && entry.compareTo(model.sortedRows.get(position)) > 0) {
            ++position;
         }

         model.sortedRows.add(position, entry);
         model.fireRowsChanged(position, position, -1, 1);
      }

   }

   // Drops the entries of the deleted source rows.
   static void deleteSourceRows(SortedTableModel2 model, int firstRow, int lastRow) {
      assert firstRow <= lastRow;
      int oldCount = model.sortedRows.size();
      int i = 0;

      // After a removal i is not advanced, because the next entry has moved into slot i; each
      // delete event carries the index the entry had when it was removed.
      while(i < model.sortedRows.size()) {
         if(((TableRowEntry)model.sortedRows.get(i)).isRowInRange(firstRow, lastRow)) {
            model.sortedRows.remove(i);
            model.fireRowsChanged(i, i, -1, -1);
            continue;
         }

         ++i;
      }

      // The source rows after the deleted block move down by its size, so deleting rows 2..3 of 6
      // renumbers rows 4 and 5 to 2 and 3. A whole-list update follows because entries were
      // replaced in place.
      shiftRows(model, lastRow + 1, oldCount, -(lastRow - firstRow + 1));
      model.fireRowsChanged(0, model.sortedRows.size() - 1, -1, 0);
   }

   // Moves entries for source rows fromRow..oldCount-1 by delta source rows.
   private static void shiftRows(SortedTableModel2 model, int fromRow, int oldCount, int delta) {
      // The loop body never runs when fromRow is at or past oldCount. Entries are rebuilt rather
      // than edited, using the current column and comparator.
      for(int i = 0; fromRow < oldCount && i < model.sortedRows.size(); ++i) {
         TableRowEntry entry = (TableRowEntry)model.sortedRows.get(i);
         if(entry.isRowInRange(fromRow, oldCount - 1)) {
            model.sortedRows.set(i, new TableRowEntry(model.source, entry.getRow() + delta, model.sortColumn, model.currentComparator()));
         }
      }
   }

   // Forwards updates of source rows to their sorted positions.
   static void updateSourceRows(SortedTableModel2 model, int firstRow, int lastRow, int column) {
      assert firstRow <= lastRow;

      // Only notifies; the entries keep their display positions even when the changed cells hold
      // the sort key.
      for(int i = 0; i < model.sortedRows.size(); ++i) {
         if(((TableRowEntry)model.sortedRows.get(i)).isRowInRange(firstRow, lastRow)) {
            model.fireRowsChanged(i, i, column, 0);
         }
      }

   }

   // Forwards header changes of the source model.
   static void forwardHeaderChange(SortedTableModel2 model, int firstRow, int column) {
      // -1 is TableModelEvent.HEADER_ROW; any other first row is ignored here.
      if(firstRow == -1) {
         model.fireRowsChanged(-1, -1, column, 0);
      }

   }
}
