/*
 * Turns the i-th period of a series into a per-second rate. It reads the Ethernet data item, picks
 * the series' port statistics, converts them with the duration and divides by it.
 */
package unnamed;

public final class ScaledValueFunction implements IndexedSourceFunction
{
    private final Converter source;
    private static final wmt.common.components.PeriodDataKey lookupKey = new wmt.common.components.PeriodDataKey(wmt.common.components.MeasurementType.ETHERNET, wmt.common.components.PortRole.none);

    public ScaledValueFunction(final Converter converter) {
        source = converter;
    }

    public final double evaluate(final IndexedSource series, final int i) {
        final wmt.common.components.TimelinePeriod period = (wmt.common.components.TimelinePeriod) series.getItem(i);
        final wmt.common.components.DataItemList item = (wmt.common.components.DataItemList) period.getAttribute(lookupKey);

        // A missing item trips the assertion when assertions are enabled and otherwise yields NaN.
        if (item == null) {
            assert false;
            return Double.NaN;
        }
        if (!item.isActive())
            return 0.0;

        final long durationSeconds = period.getDurationSeconds();
        final PortType port = ((StatsDataModel) series).getStats();

        // A converted 600 over 60 seconds gives 10.0.
        return (double) source.convert(item.getItem(port), durationSeconds) / durationSeconds;
    }

    public final ValueEvaluator getUnits() {
        return new DefaultEvaluator();
    }
}
