package wmt.radiodist.app;

import javax.swing.SwingUtilities;

import wmt.common.app.AppPreferences;

/**
 * Runs on the event thread; shows the multi-user dialog at most once per owner and updates the
 * tooltip.
 */
final class TooltipUpdater
    implements Runnable
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final StringBuffer text;
    final StatusUpdateThread owner;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new TooltipUpdater object.
     *
     * @param text the tooltip text
     */
    TooltipUpdater(final StatusUpdateThread owner, final StringBuffer text)
    {
        this.owner = owner;
        this.text = text;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final void run()
    {
        // Show the multi-user dialog once, when the status first becomes visible
        // and the preference setting is enabled.
        if (!owner.owner.lastStatusVisible && owner.visible && AppPreferences.shouldWarnMultipleUsers()
                && !owner.owner.multiUserWarningShown)
        {
            // Set before posting, so a second update can't queue a second dialog.
            owner.owner.multiUserWarningShown = true;

            SwingUtilities.invokeLater(new MultiUserDialogRunnable(this));
        }

        // Recorded every time so the dialog is only considered on a hidden-to-visible transition.
        owner.owner.lastStatusVisible = owner.visible;

        owner.tooltipLabel.setToolTipText(text.toString());
    }
}
