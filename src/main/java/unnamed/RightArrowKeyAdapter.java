/*
 * Key listener for a FilterDialog: pressing the right arrow key calls moveSelectedRows with the
 * dialog's show table and then its hide table.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RightArrowKeyAdapter extends KeyAdapter {
    private FilterDialog parent;

    RightArrowKeyAdapter(FilterDialog dialog) {
        super();
        parent = dialog;
    }

    public final void keyTyped(KeyEvent keyevent) {
    }

    public final void keyPressed(KeyEvent keyevent) {
        // Key code 39 is KeyEvent.VK_RIGHT.
        if (keyevent.getKeyCode() == 39) {
            FilterDialog.moveSelectedRows(parent, parent.showTable, parent.hideTable);
        }
    }

    public final void keyReleased(KeyEvent keyevent) {
        super.keyReleased(keyevent);
    }
}
