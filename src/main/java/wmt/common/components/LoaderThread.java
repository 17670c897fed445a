/*
 * Background thread that starts a software load for its owning panel. It registers the panel's
 * loading message with CloseConfirmation and calls clearCancelled with false. For a load action it
 * sets the target from the current selection, then starts loading the selected components.
 */
package wmt.common.components;

import unnamed.CloseConfirmation;

final class LoaderThread extends Thread
{
    private SoftwareTablePanel owner;
    
    LoaderThread(SoftwareTablePanel o, String name)
    {
        super(name);
        owner = o;
    }
    
    public final void run()
    {
        CloseConfirmation.register(SoftwareTablePanel.loadingMessage);
        SoftwareTablePanel.clearCancelled(owner, false);
        // The target is set before startLoading runs, and only when the items request a load
        // action.
        if (owner.getItems().isLoadAction())
        { 
            owner.softwareSet.setTarget(owner.selected);
        }
        owner.softwareSet.startLoading(owner.getSelectedComponents(), owner.getItems());
    }
}
