/*
 * The reload step for an AlarmIoNamingTable. It works on the table's rows, pendingUpdates and
 * listeners fields directly.
 */
package unnamed;

/**
 * Clears the owner's entries, resets its state, then refreshes its view.
 */
final class NamingTableReloadCallback implements Callback2
{
    private AlarmIoNamingTable owner;
    
    NamingTableReloadCallback(AlarmIoNamingTable instance)
    {
        owner = instance;
    }
    
    public final void getItems2()
    {
        owner.rows.clear();
        owner.pendingUpdates.clearChildren();
        // loadRows runs only after both clears, so it refills an empty table rather than adding to
        // stale rows.
        AlarmIoNamingTable.loadRows(owner);
        // The view is updated last, after the entries and state are reset.
        owner.listeners.setSecondary(owner.pendingUpdates);
    }    
}
