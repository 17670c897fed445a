/*
 * Converter that returns the snapshot's long statistic as it is; the elapsed time dt is ignored.
 */
package unnamed;

final class CounterValueReader
    implements Converter
{

    public CounterValueReader()
    {
    }

    public final long convert(wmt.common.components.StatsRecord snapshot, long dt)
    {
        return snapshot.getStatL();
    }
}
