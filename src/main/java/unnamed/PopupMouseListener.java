/*
 * Forwards mouse enter, exit and press to the SelectionGroup, together with the context object
 * given at construction. Each handler acts only on an event not yet consumed and then consumes it,
 * so a later listener that checks isConsumed skips it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMouseListener extends MouseAdapter {
    public PopupMouseListener(SelectionGroup owner2, Object context2) {
        owner = owner2;
        context = context2;
    }

    public final void mouseExited(MouseEvent event) {
        if (!event.isConsumed()) {
            owner.clearHover();
            event.consume();
        }
    }

    public final void mouseEntered(MouseEvent event) {
        if (!event.isConsumed()) {
            owner.setHovered(context);
            event.consume();
        }
    }

    public final void mousePressed(MouseEvent event) {
        if (!event.isConsumed()) {
            owner.onMouseClick(context, event);
            event.consume();
        }
    }

    private final SelectionGroup owner;
    private final Object context;
}
