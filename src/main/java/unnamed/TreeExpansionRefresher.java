/*
 * Tree expansion listener that fires a full table data change on both expand and collapse, so that
 * the table re-reads its rows after either.
 */
package unnamed;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class TreeExpansionRefresher implements TreeExpansionListener {
   private TreeTableAdapter owner;

   TreeExpansionRefresher(TreeTableAdapter a) {
      this.owner = a;
   }

   final public void treeExpanded(TreeExpansionEvent a) {
      this.owner.fireTableDataChanged();
   }

   final public void treeCollapsed(TreeExpansionEvent h) {
      this.owner.fireTableDataChanged();
   }
}
