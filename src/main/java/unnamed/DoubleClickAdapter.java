/*
 * Calls accept on the dialog for any mouse press with a click count above 1, so a triple press
 * triggers it again.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickAdapter extends MouseAdapter {
    DoubleClickAdapter(ListSelectDialog dialog) {
        super();
        handler = dialog;
    }

    public final void mousePressed(MouseEvent mouseevent) {
        if (mouseevent.getClickCount() > 1) {
            handler.accept();
        }
    }

    private ListSelectDialog handler;
}
