/*
 * On each getItems2 callback, applies to the owner's chart view an IntInterval built from the
 * source's first held index and its size, keeping the chart range in step with the source.
 */
package unnamed;

final class MessageSender
    implements Callback2
{
    private IndexedSource source;
    private ErrorStatsPanel owner;

    MessageSender(
        ErrorStatsPanel        owner,
        IndexedSource          source
    )
    {
        this.owner  = owner;
        this.source = source;
    }

    public final void getItems2()
    {
        owner.chartView.applyRange(new IntInterval(source.firstHeldIndex(), source.size()));
    }
}
