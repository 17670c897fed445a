/*
 * Every action, whatever its event holds, calls syncWithComputer on the dialog given at
 * construction; the listener keeps no other state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the static handler of its dialog.
 */
final class DateTimeSyncListener implements ActionListener
{
    private DateTimeDialog owner;
    
    DateTimeSyncListener(DateTimeDialog dialog)
    {
        this.owner = dialog;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.syncWithComputer();
    }
}
