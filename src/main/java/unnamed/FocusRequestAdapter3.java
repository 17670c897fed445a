package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusRequestAdapter3
        extends FocusAdapter
{
    private DiagnosticControlTimerView owner;

    FocusRequestAdapter3(DiagnosticControlTimerView diagnosticcontroltimerview)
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
