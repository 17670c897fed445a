package unnamed;

/**
 * A value that can be read and written, with the status and listeners of a {@link StatusSource}.
 */
public interface ArrayValue extends StatusSource {

	/**
	 * Gets the current value.
	 */
	public Object getValues();

	/**
	 * Sets the value; returns true if it was taken.
	 */
	public boolean setValues(Object value);
}
