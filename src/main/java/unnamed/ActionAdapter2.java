package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the static handler of its dialog.
 */
final class ActionAdapter2 implements ActionListener
{
    private DateTimeDialog owner;
    
    ActionAdapter2(DateTimeDialog dialog)
    {
        this.owner = dialog;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.syncWithComputer();
    }
}
