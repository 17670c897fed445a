package unnamed;

/**
 * Clears the owner's entries, resets its state, then refreshes its view.
 */
final class ResetListener2 implements Callback2
{
    private ResettableListModel owner;
    
    ResetListener2(ResettableListModel instance)
    {
        owner = instance;
    }
    
    public final void getItems2()
    {
        owner.entries.clear();
        owner.state.reset();
        ResettableListModel.access$900(owner);
        // The view is updated last, after the entries and state are reset.
        owner.view.update(owner.state);
    }    
}
