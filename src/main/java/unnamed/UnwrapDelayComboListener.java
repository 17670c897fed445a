/*
 * Calls the panel's static access$800 handler on each action event, so the panel can pass the
 * chosen delay index on to its tunable.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnwrapDelayComboListener
    implements ActionListener
{

    private UnwrapDelayPanel owner;

    UnwrapDelayComboListener(UnwrapDelayPanel unwrapdelaypanel)
    {
        owner = unwrapdelaypanel;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Forwards every action event to the owner; the event itself is not passed on.
        UnwrapDelayPanel.access$800(owner);
    }
}
