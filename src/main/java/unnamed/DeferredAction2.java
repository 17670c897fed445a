package unnamed;

final class DeferredAction2
    implements Callback2
{

    DeferredAction2(IconSwitcher iconswitcher, int i, DataSource achannelbinder[])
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
