/*
 * Formats doubles with a DecimalFormat pattern, but replaces any value whose magnitude is below
 * the threshold with "<" followed by the formatted threshold.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * A decimal format for values that span many decades (ratios, BER): a value under the threshold
 * shows as "<" and the threshold.
 */
public final class ThresholdNumberFormat extends DecimalFormat
{
    private final double threshold;

    public ThresholdNumberFormat(String pattern, double threshold)
    {
        super(pattern);
        this.threshold = threshold;
    }

    public StringBuffer format(double value, StringBuffer result, FieldPosition position)
    {
        // The absolute value is compared, so -0.0001 with threshold 0.001 also shows as "<0.001";
        // a value equal to the threshold is formatted as itself.
        if (Math.abs(value) < threshold)
        {
            result.append('<');
            return super.format(threshold, result, position);
        }
        return super.format(value, result, position);
    }
}
