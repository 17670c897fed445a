/*
 * Change callback that calls refresh on its ValueTracker each time getItems2 is invoked; it
 * carries no data of its own.
 */
package unnamed;

/**
 * Refreshes the tracker whenever its source tells of a change.
 */
final class TrackerRefreshCallback implements Callback2
{
    private ValueTracker owner;

    TrackerRefreshCallback(ValueTracker owner)
    {
        this.owner = owner;
    }

    public final void getItems2()
    {
        this.owner.refresh();
    }
}
