package unnamed;

/**
 * Reruns validation on the combo box after any configuration change.
 */
final class RefreshListener5 implements ValueListener4
{
	private EditableComboBox target;

	/**
	 * The byte argument only tells this constructor apart from the one-argument one.
	 */
	private RefreshListener5(EditableComboBox combo, byte unused)
	{
		super();
		target = combo;
	}

	public final void onChange(ConfigChangeEvent event)
	{
		target.fireValidation();
	}

	RefreshListener5(EditableComboBox combo)
	{
		this(combo, (byte) 0);
	}
}
