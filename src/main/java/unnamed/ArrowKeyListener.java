/*
 * Lets the up and down arrow keys move the address table's single-row selection by one row,
 * keeping it inside the table.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ArrowKeyListener extends KeyAdapter {

  private ConnectPanel panel;

  ArrowKeyListener(ConnectPanel panel) {
    this.panel = panel;
  }

  public final void keyReleased(KeyEvent e) {
    // Key code 40 is KeyEvent.VK_DOWN; with no selection, getSelectedRow is -1, so the down arrow
    // selects row 0.
    if (e.getKeyCode() == 40) {
      int index = Math.max(0, Math.min(1 + this.panel.addressTable.getSelectedRow(), this.panel.addressTable.getRowCount() - 1));
      this.panel.addressTable.getSelectionModel().setSelectionInterval(index, index);
    } else if (e.getKeyCode() == 38) {
      // Key code 38 is KeyEvent.VK_UP; from row 0, or with no selection, the target clamps to row
      // 0.
      int index = Math.max(0, Math.min(this.panel.addressTable.getSelectedRow() - 1, this.panel.addressTable.getRowCount() - 1));
      this.panel.addressTable.getSelectionModel().setSelectionInterval(index, index);
    }
  }

}
