package unnamed;

/**
 * Refreshes the tracker whenever its source tells of a change.
 */
final class RefreshAction2 implements Callback2
{
    private ValueTracker owner;

    RefreshAction2(ValueTracker owner)
    {
        this.owner = owner;
    }

    public final void getItems2()
    {
        this.owner.refresh();
    }
}
