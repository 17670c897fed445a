package unnamed;

/**
 * Interface which defines an adjustable resource of some range of values.
 */
public interface Adjustable extends StatusSource {
	/**
	 * The range values are BigNumber while the value itself is an untyped Object.
	 */
	public Object getValue();
	/**
	 * Current range; getDefaultRange gives the range it starts from.
	 */
	public BigNumber getRange();
	public BigNumber getDefaultRange();
	/**
	 * Updates the configured value with newValue.
	 * @param newValue the new value of the Object.
	 */
	public void setValue(Object newValue);
    /**
	 * Updates the current range with newRange.
	 * @param newRange the new range of the Object.
	 */
	public void setRange(BigNumber newRange);

	/**
	 * True while the resource is active, as isActive4 tells.
	 */
	default boolean isEnabled() {
		return isActive4();
	}
}
