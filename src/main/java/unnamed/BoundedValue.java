package unnamed;

/**
 * Holds one double bounded by an inclusive min/max range. The raw integer form equals the value
 * multiplied by scale, so a scale of 10 maps a stored 25 to a value of 2.5.
 */
public final class BoundedValue implements ValueBinding {
  private final ObservedValue observed;
  private final String name;
  private final ProfileKey type;
  private final DottedNumber key;
  private final double minValue;
  private final double maxValue;
  private final double scale;

  /**
   * Construct a BoundedValue without range limits.
   *
   * @param name the name for this
   * @param type the type for this
   * @param key  the key for this
   * @param initialValue the initial value
   * @param scale the scale factor for this
   *            value is converted by dividing by this factor.
   */
  public BoundedValue(String name, ProfileKey type, DottedNumber key, double initialValue, double scale) {
    // Passing -Double.MAX_VALUE and Double.MAX_VALUE as the bounds means every finite value passes
    // isInRange.
    this(name, type, key, initialValue, -Double.MAX_VALUE, Double.MAX_VALUE, scale);
  }

  /**
   * Construct a BoundedValue with min and max value specified.
   *
   * @param name     the name of this
   * @param type     the type for this
   * @param key      the key for this
   * @param initialValue    the initial value of this
   * @param minValue the min value for this
   * @param maxValue the max value for this
   * @param scale    the scale factor for this. Internal units
   *                       are multiplied by the scale factor for use.
   */
  private BoundedValue(String name, ProfileKey type, DottedNumber key, double initialValue, double minValue, double maxValue, double scale) {
    this.name = name;
    this.type = type;
    this.key = key;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.scale = scale;
    observed = new ObservedValue(this, Double.class, new Double(initialValue));
  }

  /** {@inheritDoc} */
  public final void setValue(BaseObject object) throws wmt.common.framework.ValidationError {
    // The incoming object must carry this binding's own definition. This check only runs when
    // assertions are enabled.
    assert object.getDefinition().equals(type);
    // This divides the raw integer by scale, so a raw 25 with a scale of 10 becomes 2.5. A scale
    // of zero gives infinity or NaN, and both then fail the range check.
    double setting = ((LongIntType)object).getValue() / scale;
    if (!isInRange(setting)) {
      // The observed value is reverted before throwing, so no pending change from the failed
      // decode is left behind.
      observed.revert();
      throw new wmt.common.framework.ValidationError("Decode error",
          wmt.common.framework.ErrorDetail.create(name, "Unknown (" + setting + ")", Double.toString(getCurrentDouble())));
    }
    // Decoded values go through setOverride, whereas setValue(Object) goes through
    // observed.setValue.
    observed.setOverride(new Double(setting));
  }

  /**
   * Return true if the specified value is in the range of this.
   *
   * @param value the value to check
   * @return true if in range, false otherwise
   */
  private boolean isInRange(double value) {
    // Both bounds are inclusive. NaN fails both comparisons, so it is always out of range.
    return value >= minValue && value <= maxValue;
  }

  /** {@inheritDoc} */
  public final BaseObject getValue(SlotContext k) {
    LongIntType value = new LongIntType(k, type, key);
    // This is the inverse of setValue(BaseObject). Math.round turns 2.54 with a scale of 10 into
    // 25, so the extra precision is lost.
    value.setValue(Math.round(getCurrentDouble() * scale));
    return value;
  }

  /** {@inheritDoc} */
  public final String getDescription() {
    return name;
  }

  /**
   * Add a listener to this BoundedValue.
   *
   * @param listener the listener to add
   */
  public final void addItem(StateChangeListener listener) {
    observed.addListener(listener);
  }

  /**
   * Remove a listener from this BoundedValue.
   *
   * @param listener the listener to remove
   */
  public final void removeItem(StateChangeListener listener) {
    observed.removeListener(listener);
  }

  /**
   * Return the value of this BoundedValue.
   *
   * @return the value
   */
  public final double getCurrentDouble() {
    return ((Double)observed.getValue()).doubleValue();
  }

  /**
   * Set the enabled state of this BoundedValue.
   *
   * @param state the state to use
   */
  public final void setSilent(boolean state) {
    // The enabled state is stored in the silent flag of the observed value.
    observed.setSilent(state);
  }

  /**
   * Return the enabled state of this BoundedValue.
   *
   * @return the state
   */
  public final boolean isSilent() {
    return observed.isSilent();
  }

  /**
   * Commit any pending change.
   */
  public final void refresh() {
    observed.commitPending();
  }

  /** {@inheritDoc} */
  public final String getName4() {
    return Double.toString(getCurrentDouble());
  }

  /** {@inheritDoc} */
  public final Object getValue() {
    return new Double(getCurrentDouble());
  }

  /**
   * Set the value of this BoundedValue.
   *
   * @param value the value to use.
   * @throws IllegalArgumentException if the specified value is not in
   *            range
   */
  public final void setValue(Object value) {
    double dValue = ((Double)value).doubleValue();
    if (!isInRange(dValue)) {
      // Here an out-of-range value throws without reverting, unlike the decode path, and the
      // stored value is left as it was.
      throw new IllegalArgumentException("Expected range: " + minValue + "-" + maxValue + " got: " + dValue);
    }
    observed.setValue(new Double(dValue));
  }

  /** {@inheritDoc} */
  public final String toString() {
    return name + "[" + key + "]=" + observed.getValue();
  }
}
