/*
 * Sums a per-index function over a half-open index range.
 */
package unnamed;

/**
 * The plain total of a column over a range: the sum of its values, periods without a value
 * (NaN) left out. A readout divides it by the range's length to show the mean per period.
 */
public final class DefaultEvaluator implements ValueEvaluator
{
    public final double evaluate(IndexedSourceFunction evaluator, IndexedSource source, IntInterval range)
    {
        // Starting from NaN means an empty range, where start is at or past end, returns NaN. The
        // end is excluded: a range from 2 to 5 adds the values at 2, 3 and 4.
        double total = Double.NaN;
        for (int i = range.getStart(); i < range.getEnd(); i++)
        {
            total = NumericUtils.accumulate(total, evaluator.evaluate(source, i));
        }
        return total;
    }
}
