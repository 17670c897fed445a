/*
 * Callback that, when run, shows the sidebar's selected binding in the owning panel, and does
 * nothing while no binding is selected.
 */
package unnamed;

final class ApplyItemAction implements Callback2
{
    private DualViewPanel owner;
    
    ApplyItemAction(DualViewPanel owner)
    {
        this.owner = owner;
    }
    
    public final void getItems2()
    {
        FieldPairBinder binding;
        if ((binding = owner.sidebar.getSelectedModel()) != null) DualViewPanel.showItem(owner, binding);
    }
}
