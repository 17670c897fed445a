/*
 * Holds a low bound, a high bound and a current value that no method changes after construction.
 * The value counts as active only when both validity flags given to the constructor were true. The
 * class also exposes a shared row factory.
 */
package wmt.common.components;

import unnamed.ThresholdNumberFormat;

public final class HighLowValue
    implements TimelineHighLowValueInterface, Toggleable
{
    private double low, high, value;
    private boolean valid;

    public HighLowValue(double l, double h, double n, boolean lvalid, boolean hvalid)
    {
        low = l;
        high = h;
        value = n;
        // A single false flag makes the whole value inactive, and isActive reports only this
        // combined result.
        valid = lvalid && hvalid;
    }

    public boolean isActive()
    {
        return valid;
    }

    public double getLow()
    {
        return low;
    }

    public double getHigh()
    {
        return high;
    }

    public double getValue()
    {
        return value;
    }

    static
    {
        new ThresholdNumberFormat("0.00E0", 1e-13);
    }

    public static final DataRowFactory FACTORY = new ComponentFactoryImpl();
}
