/*
 * JButton whose action constructor decides, once, whether to hide the action's text.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A push button; made from an action that has an icon, it shows the icon alone, with the
 * action's description as its tool tip.
 */
public class ActionButton extends JButton {

    public ActionButton() {
        super();
    }

    public ActionButton(Action action) {
        super(action);
        // Checked at construction only, and the action must be non-null here.
        setHideActionText(action.getValue(Action.SMALL_ICON) != null);
    }
}
