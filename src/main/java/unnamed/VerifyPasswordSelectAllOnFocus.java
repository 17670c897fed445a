/*
 * A focus handler that reaches into the owning PasswordChangePanel's verifyPasswordField and
 * selects its text each time the component it listens to gains focus; losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole verify-password field when it gains focus, so typing replaces the old text.
 */
final class VerifyPasswordSelectAllOnFocus extends FocusAdapter {
	private PasswordChangePanel ownerPanel;

	VerifyPasswordSelectAllOnFocus(PasswordChangePanel panel) {
		this.ownerPanel = panel;
	}

	public final void focusGained(FocusEvent e) {
		this.ownerPanel.verifyPasswordField.selectAll();
	}
}
