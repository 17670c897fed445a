package unnamed;

/**
 * Zooms a range of units about one unit.
 */
final class IntervalZoom
{
    private IntervalZoom()
    {
    }

    /**
     * Shrinks the range by the factor (a negative factor widens it), keeping the given unit at the
     * same place within it: [0,100) zoomed by 0.1 about unit 50 gives [5,95).
     */
    static Interval2 zoom(Interval2 range, int unit, float factor)
    {
        float scale = 1.0F - factor;
        int start = unit - Math.round((unit - range.getStart()) * scale);
        int end = unit + Math.round((range.getEnd() - unit) * scale);
        return new Interval2(start, end);
    }
}
