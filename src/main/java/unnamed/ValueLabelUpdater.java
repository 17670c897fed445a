package unnamed;

final class ValueLabelUpdater implements Callback2 {
	private final ArrayValue value;
	private ModulationPanel view;

	/**
	 * @param view The panel holding the field.
	 * @param value The value to display.
	 */
	public ValueLabelUpdater(ModulationPanel view, ArrayValue value) {
		this.view = view;
		this.value = value;
	}

	/**
	 * Shows the value in the field, or an unknown text when there is no value.
	 */
	public final void getItems2() {
		// The value is read only when isActive4 is true; otherwise the localized unknown text is
		// shown.
		if (this.value.isActive4()) {
			this.view.modulationField.setText(this.value.getValues().toString());
		} else {
			this.view.modulationField.setText(Messages.getText("COMMON_UNKNOWN"));
		}
	}
}
