package unnamed;

/**
 * An observable value that holds another value.
 */
public final class ObservableValue implements ArrayValue {

	/**
	 * All state and listeners live in this holder; every method below delegates to it.
	 */
	private ObservableHolder value = new ObservableHolder();

	/**
	 * Constructor.
	 * @param initialValue The original value.
	 */
	public ObservableValue(Object initialValue) {
		// The initial value goes through the normal setter, so any change handling in the holder
		// applies to it.
		value.setValues(initialValue);
	}

	/**
	 * Gets the current value.
	 * @return The value.
	 */
	public final Object getValues() {
		return value.getValues();
	}

	/**
	 * Sets the current value and triggers events.
	 * @param newValue The updated value.
	 * @return Returns true if the value changed.
	 */
	public final boolean setValues(Object newValue) {
		return value.setValues(newValue);
	}

	/**
	 * Checks whether a value exists.
	 * @return Returns true if a value exists.
	 */
	public final boolean isActive4() {
		return value.isActive4();
	}

	/**
	 * Checks whether the value has been modified but not updated.
	 * @return Returns false always.
	 */
	public final boolean isReady() {
		// This value is never pending, because every change is applied at once through setValues.
		return false;
	}

	/**
	 * Gets the errors from the last update.
	 * @return The error list.
	 */
	public final ValidationErrors getSnapshot() {
		return value.getSnapshot();
	}

	/**
	 * Adds a listener.
	 * @param listener The listener.
	 */
	public final void onAdded(Callback2 listener) {
		value.onAdded(listener);
	}

	/**
	 * Removes a listener.
	 * @param listener The listener.
	 */
	public final void onRemoved(Callback2 listener) {
		value.onRemoved(listener);
	}

	/**
	 * Sets an object to be dispatched when this object's status changes.
	 * @param listener The object to be dispatched.
	 */
	public final void onChanged(Callback2 listener) {
		// Hands the listener to the holder, which stores it separately from the listeners added
		// through onAdded.
		value.onChanged(listener);
	}

	/**
	 * Checks whether listeners exist.
	 * @return Returns true if listeners exist.
	 */
	public final boolean isActive() {
		return value.isActive();
	}
}
