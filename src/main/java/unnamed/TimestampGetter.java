package unnamed;

/**
 * Converter that returns the record's F statistic; the second argument is ignored.
 */
final class TimestampGetter implements Converter
{
    public final long convert(wmt.common.components.StatsRecord entry, long unused)
    {
        return entry.getStatF();
    }
}
