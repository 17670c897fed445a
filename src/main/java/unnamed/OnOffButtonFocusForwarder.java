/*
 * Holds a DiagnosticControlTimerView and reads its onOffButton afresh at each focus gain, so if
 * the button is replaced later, the new one receives focus.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OnOffButtonFocusForwarder
        extends FocusAdapter
{
    private DiagnosticControlTimerView owner;

    OnOffButtonFocusForwarder(DiagnosticControlTimerView diagnosticcontroltimerview)
    {
        super();
        owner = diagnosticcontroltimerview;
    }

    /**
     * Focus arriving on this component is passed on to the owner's on/off button.
     */
    public void focusGained(FocusEvent evt)
    {
        owner.onOffButton.requestFocusInWindow();
    }
}
