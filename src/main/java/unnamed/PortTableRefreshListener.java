/*
 * Refreshes a whole table on every state change. A JTable clears its selection when the whole
 * table's data changes.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class PortTableRefreshListener implements StateListener {
   private PortTableModel target;

   PortTableRefreshListener(PortTableModel target) {
      this.target = target;
   }

   /**
    * Any state change refreshes the whole table, whatever key changed.
    */
   public final void onChange(Attributes2 key) {
      this.target.fireTableDataChanged();
   }
}
