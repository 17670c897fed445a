/*
 * Turns a double into text by dividing it by a scale, formatting it with the given NumberFormat,
 * and optionally appending a unit. The two-argument constructor uses a scale of 1.0, which leaves
 * values unchanged.
 */
package unnamed;

import java.text.NumberFormat;

/**
 * Formats a chart or table value: divides it by the unit scale, formats the number and names the
 * unit.
 */
public final class UnitFormatter
{
    private final NumberFormat format;
    private final double scale;
    private final String unit;

    public UnitFormatter(NumberFormat format, String unit)
    {
        this(format, 1.0, unit);
    }

    public UnitFormatter(NumberFormat format, double scale, String unit)
    {
        this.format = format;
        this.scale = scale;
        this.unit = unit;
    }

    public final String getUnit()
    {
        return unit;
    }

    /** The scaled value as a number alone. */
    public final String format(double value)
    {
        // With a scale of 1000, the value 2500 is formatted as 2.5. A scale of 0 gives an infinite
        // or NaN quotient.
        return format.format(value / scale);
    }

    /** The scaled value followed by its unit, where it has one. */
    public final String formatWithUnit(double value)
    {
        String text = format(value);
        // A null or empty unit returns the number alone; otherwise a single space separates number
        // and unit, as in "2.5 ms".
        return unit == null || unit.length() == 0 ? text : text + " " + unit;
    }

    public final String convert(double value)
    {
        return formatWithUnit(value);
    }
}
