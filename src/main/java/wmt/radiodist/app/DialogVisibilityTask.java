package wmt.radiodist.app;

import javax.swing.JDialog;

/**
 * Sets the visibility of a dialog; posted to the event dispatch thread.
 *
 */
final class DialogVisibilityTask
    implements Runnable
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private JDialog dialog;
    private boolean visible;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new DialogVisibilityTask object.
     *
     * @param extractionFrame the dialog
     * @param visible the new visibility
     */
    DialogVisibilityTask(final JDialog extractionFrame, final boolean visible)
    {
        dialog = extractionFrame;
        this.visible = visible;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final void run()
    {
        // Must be called on the event dispatch thread, as setDialogVisible arranges.
        dialog.setVisible(visible);
    }
}
