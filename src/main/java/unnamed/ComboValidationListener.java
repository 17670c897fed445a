/*
 * Configuration listener that ignores the event's contents and calls fireValidation on the
 * editable combo box it was built for.
 */
package unnamed;

/**
 * Reruns validation on the combo box after any configuration change.
 */
final class ComboValidationListener implements ValueListener4
{
	private EditableComboBox target;

	/**
	 * The byte argument only tells this constructor apart from the one-argument one.
	 */
	private ComboValidationListener(EditableComboBox combo, byte unused)
	{
		super();
		target = combo;
	}

	public final void onChange(ConfigChangeEvent event)
	{
		target.fireValidation();
	}

	ComboValidationListener(EditableComboBox combo)
	{
		// Package entry point; delegates to the private constructor.
		this(combo, (byte) 0);
	}
}
