/*
 * Holds its DateTimeDialog from construction and turns every action event, whatever its source,
 * into one applyAndClose call.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK: stores the edited date and time and closes the dialog.
 */
final class OkActionListener implements ActionListener {
	private DateTimeDialog dialog;

	OkActionListener(DateTimeDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		this.dialog.applyAndClose();
	}
}
