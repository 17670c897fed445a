/*
 * Runs the field's static checkInput whenever focus leaves it, by tab or by a click elsewhere.
 * focusGained keeps FocusAdapter's empty body.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Checks a validated field's text when the focus leaves it, marking the field while the text is
 * not accepted.
 */
final class FocusRefreshListener extends FocusAdapter {
    private ValidatedField owner;

    FocusRefreshListener(ValidatedField owner) {
        this.owner = owner;
    }

    public final void focusLost(FocusEvent event) {
        ValidatedField.checkInput(owner);
    }
}
