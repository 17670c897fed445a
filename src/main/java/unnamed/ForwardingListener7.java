package unnamed;

final class ForwardingListener7
        implements Callback2
{
    private FilteredRow owner;

    ForwardingListener7(FilteredRow filteredrow)
    {
        owner = filteredrow;
    }

    /**
     * Passes the callback straight on to the owner.
     */
    public void getItems2()
    {
        FilteredRow.selectFirstMatch(owner);
    }
}
