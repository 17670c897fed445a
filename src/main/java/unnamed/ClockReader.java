package unnamed;

import wmt.common.components.StatsRecord;

final class ClockReader
    implements Converter
{

    ClockReader()
    {
    }

    /**
     * The second argument is ignored, and the record's A statistic is returned.
     */
    public final long convert(StatsRecord statsrecord, long al)
    {
        return statsrecord.getStatA();
    }
}
