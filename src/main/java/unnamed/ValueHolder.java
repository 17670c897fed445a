package unnamed;

/**
 * Holder of input values and an output value.
 */
public interface ValueHolder {

	/**
	 * @return tracked values
	 */
	ArrayValue[] getValues();
	
	/**
	 * @return the current output value
	 */
	Object getValue();
	
	/**
	 * @param newValue value to use for output
	 */
	void setValue(Object newValue);
}
