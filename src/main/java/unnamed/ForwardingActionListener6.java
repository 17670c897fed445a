package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog's dismiss handler.
 */
final class ForwardingActionListener6 implements ActionListener
{
    private ResetDialog target;

    ForwardingActionListener6(ResetDialog target)
    {
        this.target = target;        
    }

    public final void actionPerformed(ActionEvent e)
    {
        this.target.onDismiss();        
    }        
}
