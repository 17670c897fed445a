/*
 * Converter that ignores the incoming value and returns the record's getStatE result.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class LengthMeasurer implements Converter
{
    public final long convert(StatsRecord record, long value)
    {
        return record.getStatE();
    }
}
