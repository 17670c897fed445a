/*
 * min, max and accumulate share one rule: a NaN argument gives back the other argument, and NaN
 * comes out only when both arguments are NaN.
 */
package unnamed;

import java.awt.Dimension;

/**
 * Number helpers of the charts: NaN stands for "no value", so it never wins against a real value.
 */
public final class NumericUtils
{
    private NumericUtils()
    {
    }

    public static double min(double a, double b)
    {
        // min(NaN, 3) gives 3, where Math.min alone would give NaN.
        if (Double.isNaN(a)) return b;
        if (Double.isNaN(b)) return a;
        return Math.min(a, b);
    }

    public static double max(double a, double b)
    {
        if (Double.isNaN(a)) return b;
        if (Double.isNaN(b)) return a;
        return Math.max(a, b);
    }

    /** Adds two values, a NaN on either side counting as no value. */
    public static double accumulate(double sum, double value)
    {
        if (Double.isNaN(sum)) return value;
        if (Double.isNaN(value)) return sum;
        return sum + value;
    }

    /** The smallest size that holds both sizes. */
    public static Dimension maxSize(Dimension a, Dimension b)
    {
        // maxSize(3x10, 5x4) gives 5x10, a size equal to neither input; a null argument throws
        // NullPointerException.
        return new Dimension(Math.max(a.width, b.width), Math.max(a.height, b.height));
    }
}
