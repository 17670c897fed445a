/*
 * Holds the dialog given at construction and calls its close method on every action, whatever the
 * event holds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the date/time dialog when its button fires.
 */
final class DateTimeDialogCancelListener implements ActionListener {

	DateTimeDialogCancelListener(DateTimeDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		this.dialog.close();
	}

	private DateTimeDialog dialog;
}
