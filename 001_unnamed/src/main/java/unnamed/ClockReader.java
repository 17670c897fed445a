package unnamed;

import wmt.common.components.StatsRecord;

final class ClockReader
    implements Converter
{

    ClockReader()
    {
    }

    /**
     * The second argument is ignored, and the record's own timestamp is returned.
     */
    public final long convert(StatsRecord statsrecord, long al)
    {
        return statsrecord.getTimestamp();
    }
}
