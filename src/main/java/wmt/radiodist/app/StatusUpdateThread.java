/*
 * A one-shot thread that builds the tooltip text for the status label by calling the owner's
 * buildOtherUsersMessage outside the event dispatch thread. It then hands the text to
 * TooltipUpdater through invokeLater, which reads this thread's package-visible fields.
 */
package wmt.radiodist.app;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import unnamed.DataTable;

final class StatusUpdateThread
    extends Thread
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private final boolean flag;
    private final DataTable model;
    /**
     * Package-visible, so that TooltipUpdater can compare this value with the owner's last status.
     */
    final boolean visible;
    final JLabel tooltipLabel;
    final RadioWmtBuilderInternal owner;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new StatusUpdateThread object.
     *
     * @param background not used; the flag is always false
     * @param model the underlying table model
     */
    public StatusUpdateThread(final RadioWmtBuilderInternal owner, final boolean background, final DataTable model,
        final boolean visible, final JLabel tooltipLabel)
    {
        super();
        this.owner = owner;
        // The background argument is ignored, and buildOtherUsersMessage always receives false.
        this.flag = false;
        this.model = model;
        this.visible = visible;
        this.tooltipLabel = tooltipLabel;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final void run()
    {
        StringBuffer queued = owner.buildOtherUsersMessage(flag, model);
        // Label and tooltip changes must run on the event dispatch thread, so the update is queued
        // there.
        SwingUtilities.invokeLater(new TooltipUpdater(this, queued));
    }
}
