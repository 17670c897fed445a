/*
 * Calls WindowSizeDialog.applySelectedSize for its target dialog on each action, the same call
 * that WindowSizeApplyListener makes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action to its target, ignoring the event itself.
 */
final class WindowSizeChoiceListener implements ActionListener {
    private WindowSizeDialog target;

    WindowSizeChoiceListener(WindowSizeDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        WindowSizeDialog.applySelectedSize(this.target);
    }
}
