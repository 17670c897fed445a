/*
 * Attaches a HoverTextListener to the component, giving it this object and the coordinates label;
 * callback stays null until setCallback is called.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class MouseHighlighter
{

    public MouseHighlighter(JLabel mouseCoordinates, JComponent componentToHighlight)
    {
        componentToHighlight.addMouseListener(new HoverTextListener(this, mouseCoordinates));
    }

    public final void setCallback(StatusSource callback)
    {
        this.callback = callback;
    }

    StatusSource callback;
}
