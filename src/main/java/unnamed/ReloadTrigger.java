package unnamed;

/**
 * This callback tells the owner's listener list to reload.
 */
final class ReloadTrigger
        implements Callback2
{
    private PortTypeModel owner;

    ReloadTrigger(PortTypeModel portTypeModel)
    {
        owner = portTypeModel;
    }

    /**
     * Passes the callback on as a reload of the owner's listener list.
     */
    public void getItems2()
    {
        owner.holder.fireChanged();
    }
}
