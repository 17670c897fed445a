/*
 * When called back, sets the panel's detail label from a string value, showing "Unknown" while the
 * value is inactive, then has the panel adjust its font to the shown text.
 */
package unnamed;

final class LabelUpdater implements Callback2 {
	private ArrayValue value;
	private IdentifierPanel panel;

	LabelUpdater(IdentifierPanel panel, ArrayValue value) {
		this.panel = panel;
		this.value = value;
	}

	public final void getItems2() {
		String label = "Unknown";
		if (value.isActive4()) {
			label = (String)value.getValues();
		}
		this.panel.detailLabel.setText(label);
		IdentifierPanel.updateFont(this.panel, label);
	}
}
