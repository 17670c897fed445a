/*
 * Repaints the owning SortedTablePanel's header whenever its table model reports any change.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener implements TableModelListener {
  private SortedTablePanel owner;

  TableChangeListener(SortedTablePanel owner) {
    this.owner = owner;
  }

  public final void tableChanged(TableModelEvent evt) {
    owner.repaintHeader();
  }
}
