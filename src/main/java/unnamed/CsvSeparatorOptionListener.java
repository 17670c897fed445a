/*
 * Reacts to a separator option change. It enables the custom text field only while the custom
 * button is selected, fills in a default when that field is empty, and then notifies the panel's
 * listeners.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CsvSeparatorOptionListener implements ActionListener {

	private CsvSeparatorPanel owner;

	CsvSeparatorOptionListener(CsvSeparatorPanel outer) {
		this.owner = outer;
	}

	/**
	 * A selected custom option with empty text gets "-" so the separator is never empty.
	 */
	public final void actionPerformed(ActionEvent event) {
		this.owner.setChildEnabled(
			this.owner.customTextField, this.owner.customButton.isSelected());
		if (this.owner.customButton.isSelected()
				&& this.owner.customTextField.getText().length() == 0) {
			this.owner.customTextField.setText("-");
		}
		// This runs after the text fix, so listeners never see the custom option with an empty
		// field.
		this.owner.fireChanged();
	}
}
