/*
 * A focus listener for StateSelector. On focus gain it moves the focus to the first selected
 * button in stateButtons; when no button is selected it does nothing.
 */
package wmt.common.framework;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes the focus a state selector gets on to its selected state button.
 */
final class FocusRequester extends FocusAdapter {
    private final StateSelector owner;

    FocusRequester(StateSelector owner) {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent event) {
        for (int i = 0; i < owner.stateButtons.length; i++) {
            if (owner.stateButtons[i].isSelected()) {
                owner.stateButtons[i].requestFocusInWindow();
                return;
            }
        }
    }
}
