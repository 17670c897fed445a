/*
 * Table mouse handler that keeps BasicTableUI's handling for other events but only consumes drag
 * events.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTableUI;

public final class DragConsumingHandler extends BasicTableUI.MouseInputHandler {

    protected DragConsumingHandler(TableUi tableUI) {
        tableUI.super();
    }

    public final void mouseDragged(MouseEvent e) {
        e.consume();
    }
}
