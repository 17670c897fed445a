package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole verify-password field when it gains focus, so typing replaces the old text.
 */
final class SelectAllOnFocus3 extends FocusAdapter {
	private PasswordChangePanel ownerPanel;

	SelectAllOnFocus3(PasswordChangePanel panel) {
		this.ownerPanel = panel;
	}

	public final void focusGained(FocusEvent e) {
		this.ownerPanel.verifyPasswordField.selectAll();
	}
}
