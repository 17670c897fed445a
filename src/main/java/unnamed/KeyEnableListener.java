/*
 * After each key release, enables the owning dialog's reset button only while its key field holds
 * non-empty text.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyEnableListener extends KeyAdapter {
	private ResetAllPasswordsDialog owner;

	KeyEnableListener(ResetAllPasswordsDialog dialog) {
		owner = dialog;
	}

	public final void keyReleased(KeyEvent event) {
		owner.resetButton.setEnabled(!owner.keyField.getText().equals(""));
	}
}
