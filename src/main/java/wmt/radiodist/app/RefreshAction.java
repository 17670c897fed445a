/*
 * Reacts to a callback by updating a status label from the table model: the label's visibility is
 * set at once, and the tooltip text is built on a separate thread.
 */
package wmt.radiodist.app;

import javax.swing.JLabel;

import unnamed.Callback2;
import unnamed.DataTable;

/**
 * Callback that refreshes the status label once the table is loaded.
 */
final class RefreshAction
    implements Callback2
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private DataTable model;
    private JLabel label;
    private RadioWmtBuilderInternal owner;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new RefreshAction object.
     */
    RefreshAction(final RadioWmtBuilderInternal owner, final DataTable model, final JLabel label)
    {
        this.owner = owner;
        this.model = model;
        this.label = label;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final void getItems2()
    {
        // Nothing happens unless the model reports itself active.
        if (model.isActive4())
        {
            // The same result that sets the label's visibility is handed to the thread, which
            // needs it later to decide whether to show the multi-user dialog.
            final boolean readableState = owner.hasMultipleUsers(model);
            label.setVisible(readableState);

            final Thread statusUpdateThread =
                new StatusUpdateThread(owner, false, model, readableState, label);
            statusUpdateThread.start();
        }
    }
}
