/*
 * Notifies its owner when the custom text field holds text; an empty field is ignored.
 */
package unnamed;

final class TextChangeListener implements ValueListener4 {

	TextChangeListener(CsvSeparatorPanel owner) {
		this.owner = owner;
	}

	public void onChange(ConfigChangeEvent e) {
		if (owner.customTextField.getText().length() <= 0) {

			return;
		}
		// A lone double quote becomes a dash.
		if (owner.customTextField.getText().equals("\"")) {
			owner.customTextField.setText("-");
		}
		owner.fireChanged();

	}

	private CsvSeparatorPanel owner;
}
