/*
 * Converter returning the record's N statistic; the duration argument is ignored.
 */
package unnamed;

final class MeasureFunction implements Converter
{
    public final long convert(final wmt.common.components.StatsRecord record, final long l) {
        return record.getStatN();
    }
}
