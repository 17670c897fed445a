/*
 * Button listener that calls the frame's static removeIdleSessions with the frame it was built
 * for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the event table when the button fires.
 */
final class ClearIdleSessionsListener implements ActionListener
{
    private EventTableFrame table;

    ClearIdleSessionsListener(EventTableFrame table)
    {
        this.table = table;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        EventTableFrame.removeIdleSessions(table);
    }
}
