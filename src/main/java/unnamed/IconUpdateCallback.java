/*
 * Binds one slot of a shared DataSource array to an IconSwitcher; firing the callback passes the
 * owner, the slot index and the source now in that slot to the static IconSwitcher.updateIcon.
 */
package unnamed;

final class IconUpdateCallback
    implements Callback2
{

    IconUpdateCallback(IconSwitcher iconswitcher, int i, DataSource achannelbinder[])
    {
        owner = iconswitcher;
        index = i;
        items = achannelbinder;
    }

    /**
     * items is held by reference, so this reads whatever items[index] holds at call time, not at
     * construction.
     */
    public final void getItems2()
    {
        IconSwitcher.updateIcon(owner, index, items[index]);
    }

    private IconSwitcher owner;
    private int index;
    private DataSource items[];
}
