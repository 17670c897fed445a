package unnamed;

import java.math.BigDecimal;

/**
 * A class for bound BigDecimal values
 */
public final class CyclicBigDecimalRange extends DecimalValue
{
    private final boolean wrapping;

    /**
     * Delegates with cyclic passed as restrict and wrapping fixed to false, so this form never
     * wraps.
     */
    public CyclicBigDecimalRange(BigDecimal min, BigDecimal max, BigDecimal step, int precision, boolean cyclic)
    {
        this(min, max, step, precision, cyclic, false);
    }

    /**
     * Bounded BigDecimal with step rounding; when wrapping, the restrict flag is always turned
     * off.
     */
    public CyclicBigDecimalRange(BigDecimal min, BigDecimal max, BigDecimal delta, int iterations, boolean restrict, boolean cyclic)
    {
        this.wrapping = cyclic;

        // Equal min and max are allowed; only min above max is rejected.
        if (min.compareTo(max) > 0)
        {
            throw new IllegalArgumentException("minimum > maximum");
        }

        // The value is set to min before initialise so it starts in range.
        super.setValue(min);
        configure(min, max, delta, iterations, restrict && !this.wrapping);
    }

    /**
     * Replaces the lower bound of values represented by this object with the
     * specified lower bound. If the value of this object is lower than the new
     * minimum, then the value of this object is set to the new minimum
     *
     * @param newMinimum the new lower bound
     */
    public final void setMin(BigDecimal newMinimum)
    {
        if (!wrapping)
        {
            // Non-wrapping bounds round a lower bound with direction 0; wrapping keeps the value
            // given.
            newMinimum = roundValue(newMinimum, 0);
        }

        // Uses equals, so the same number at a different scale (1.0 vs 1.00) still counts as a
        // change.
        if (!newMinimum.equals(min))
        {
            min = newMinimum;
            // Raising min drags max and value up with it, so min <= value <= max still holds.
            max = min.max(max);
            value = min.max(value);
            notifyListeners();
        }
    }

    /**
     * Replaces the upper bound of values represented by this object with the
     * specified upper bound. If the value of this object is higher than the new
     * maximum, then the value of this object is set to the new maximum
     *
     * @param newMaximum the new upper bound
     */
    public final void setMax(BigDecimal newMaximum)
    {
        if (!wrapping)
        {
            newMaximum = roundValue(newMaximum, 1);
        }

        if (!newMaximum.equals(max))
        {
            max = newMaximum;
            // Lowering max drags min and value down with it.
            min = max.min(min);
            value = max.min(value);
            notifyListeners();
        }
    }

    /**
     * Replaces the value change resolution of values represented by this object
     * with the specified resolution, unless both resolution and decimal places
     * are unchanged
     *
     * @param newResolution the new value resolution
     * @param newPlaces     the new number of decimal places
     */
    public final void setResolution(BigDecimal newResolution, int newPlaces)
    {
        // compareTo ignores scale, so 0.5 and 0.50 count as the same resolution.
        if (getResolution().compareTo(newResolution) != 0 || newPlaces != getDecimalPlaces())
        {
            super.setResolution(newResolution, newPlaces);
        }
    }

    /**
     * Returns the number of resolution steps between the minimum and the
     * specified value. If the value lies on a step, the exact step count is
     * returned; otherwise the count is rounded up
     *
     * @param value the value to convert
     * @return the number of steps above the minimum
     */
    public final BigDecimal roundToStep(BigDecimal value)
    {
        // Example: min 0, resolution 0.5, value 1.2, places 0: floor = 2 gives 1.0, which is not
        // 1.2, so the result is ceiling 3.
        BigDecimal fromMin = value.subtract(getMin());
        BigDecimal floor = fromMin.divide(getResolution(), getDecimalPlaces(), BigDecimal.ROUND_FLOOR);
        BigDecimal modulo = floor.multiply(getResolution()).add(getMin());

        if (value.compareTo(modulo) == 0)
        {
            return floor;
        }

        return fromMin.divide(getResolution(), getDecimalPlaces(), BigDecimal.ROUND_CEILING);
    }

    /**
     * Rounds the specified value to a resolution boundary. When wrapping, the
     * value is moved to the step given by {@link #roundToStep(BigDecimal)};
     * otherwise the rounding of the superclass is used
     *
     * @param newValue The new value of this field
     * @param step     the rounding direction passed to the superclass - 1 when
     *                 rounding an upper bound, 0 when rounding a lower bound
     * @return the new value
     */
    public final BigDecimal roundValue(BigDecimal newValue, int step)
    {
        if (wrapping)
        {
            // When wrapping, the value snaps up to the next step: with min 0 and resolution 0.5,
            // 1.2 becomes 1.5.
            return roundToStep(newValue).multiply(getResolution()).add(getMin()).setScale(getDecimalPlaces(), BigDecimal.ROUND_FLOOR);
        }

        return super.roundValue(newValue, step);
    }

    /**
     * Determines whether the specified value is less than the minimum value of
     * values represented by this object
     *
     * @param newValue the value to compare to
     * @return {@code true} if the value is below the minimum value allowed
     */
    protected final boolean isBelowMin(BigDecimal newValue)
    {
        if (wrapping)
        {
            // min is floored to the current decimal places before the comparison.
            return newValue.compareTo(min.setScale(getDecimalPlaces(), BigDecimal.ROUND_FLOOR)) < 0;
        }

        return super.isBelowMin(newValue);
    }

    /**
     * Sets the value of the values represented by the receiver
     *
     * @param newValue the new value
     */
    public final void setValue(BigDecimal newValue)
    {
        BigDecimal oldValue = getValue6();
        super.setValue(newValue);

        // A value out of range is rolled back before the exception, leaving the prior value in
        // place.
        if (isAboveMax(getValue6()))
        {
            super.setValue(oldValue);
            throw new AboveMaximumException("newValue = " + newValue + " Max = " + getMax());
        }

        if (isBelowMin(getValue6()))
        {
            super.setValue(oldValue);
            throw new InvalidValueException("newValue = " + newValue + " Min = " + getMin());
        }

        // Listeners are notified only when rounding changed the stored value from the value passed
        // in.
        if (newValue.compareTo(getValue6()) != 0)
        {
            notifyListeners();
        }
    }
}
