package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for buttons that close the base dialog.
 */
final class DialogCloseListener implements ActionListener {

	private FilterDialog dialog;

	/**
	 * Constructs a new listener for the specified dialog.
	 * 
	 * @param dialog The dialog.
	 */
	DialogCloseListener(FilterDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Implementation of <code>ActionListener</code>. Closes the dialog. 
	 */
	public final void actionPerformed(ActionEvent e) {
		// Disposes the dialog and leaves any result handling to the dialog itself.
		this.dialog.dispose();
	}
}
