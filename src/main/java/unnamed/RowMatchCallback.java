/*
 * A callback that calls FilteredRow.selectFirstMatch for the FilteredRow given at construction,
 * every time it runs.
 */
package unnamed;

final class RowMatchCallback
        implements Callback2
{
    private FilteredRow owner;

    RowMatchCallback(FilteredRow filteredrow)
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
