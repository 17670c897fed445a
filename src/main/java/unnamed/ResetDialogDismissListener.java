/*
 * An action listener that calls onDismiss on its ResetDialog for every action event, ignoring what
 * the event carries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog's dismiss handler.
 */
final class ResetDialogDismissListener implements ActionListener
{
    private ResetDialog target;

    ResetDialogDismissListener(ResetDialog target)
    {
        this.target = target;        
    }

    public final void actionPerformed(ActionEvent e)
    {
        this.target.onDismiss();        
    }        
}
