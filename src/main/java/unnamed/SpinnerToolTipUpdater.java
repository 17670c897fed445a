/*
 * Refreshes a FormattedSpinner's tooltip on each change event it receives, through the spinner's
 * updateToolTip.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerToolTipUpdater
        implements ChangeListener
{
    /**
     * The spinner whose tooltip is updated; it is assigned only in the constructor.
     */
    private FormattedSpinner owner;

    SpinnerToolTipUpdater(FormattedSpinner formattedspinner)
    {
        owner = formattedspinner;
    }

    /**
     * Every value change updates the spinner's tooltip.
     */
    public void stateChanged(ChangeEvent changeevent)
    {
        owner.updateToolTip();
    }
}
