/*
 * Close handler for the timer dialog: it sets cancelled before hiding, so the flag is already true
 * when the dialog disappears.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
	private DiagnosticTimerDialog dialog;

	CloseActionListener(DiagnosticTimerDialog t) {
		dialog = t;
	}

	public final void actionPerformed(ActionEvent e) {
		dialog.cancelled = true;
		dialog.dialog.hide();
	}
}
