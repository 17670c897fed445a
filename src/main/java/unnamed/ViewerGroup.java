/*
 * Wraps each source field in an ElapsedTracker that holds a reference back to this group, and
 * exposes their derived fields in the same order as the sources. refresh and refreshAndEnable both
 * notify every tracker first and then set updateSignal, to false and true respectively.
 */
package unnamed;

public final class ViewerGroup
{
    private final ElapsedTracker[] wrappers;
    private final FormattedField[] results;
    final Enableable updateSignal;

    public ViewerGroup(FormattedField[] sources)
    {
        this.updateSignal = new BooleanModel();
        this.wrappers = new ElapsedTracker[sources.length];
        // results[i] is the derived field of wrappers[i], so the two arrays stay the same length
        // and order.
        this.results = new FormattedField[sources.length];
        for (int i = 0; i < this.wrappers.length; i++)
        {
            this.wrappers[i] = new ElapsedTracker(this, sources[i]);
            this.results[i] = this.wrappers[i].getDerived();
        }

    }

    public final FormattedField[] getResults()
    {
        return this.results;
    }

    public final void refresh()
    {
        refreshChildren();
        this.updateSignal.setEnabled(false);
    }

    final void refreshChildren()
    {
        for (int i = 0; i < this.wrappers.length; i++)
            this.wrappers[i].onSourceChanged();

    }

    /**
     * Static entry point that refreshes every tracker and then sets updateSignal to true.
     */
    static void refreshAndEnable(ViewerGroup group)
    {
        group.refreshChildren();
        group.updateSignal.setEnabled(true);
    }
}
