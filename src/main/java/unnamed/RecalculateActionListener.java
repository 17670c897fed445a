/*
 * Action listener that calls recalculate on its DebouncedNotifier each time an action event fires;
 * the event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecalculateActionListener
    implements ActionListener
{

    RecalculateActionListener(DebouncedNotifier e)
    {
        owner = e;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.recalculate();
    }

    private DebouncedNotifier owner;
}
