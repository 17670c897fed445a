package unnamed;

/**
 * Converter that returns the entry timestamp; the second argument is ignored.
 */
final class TimestampGetter implements Converter
{
    public final long convert(wmt.common.components.LogEntry entry, long unused)
    {
        return entry.getTimestamp();
    }
}
