/*
 * Shows the owning ItemSelectorPanel's menu each time an action event arrives, ignoring the
 * event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunActionListener
    implements ActionListener
{
    private ItemSelectorPanel owner;

    RunActionListener(ItemSelectorPanel itemSelectorPanel)
    {
        owner = itemSelectorPanel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        owner.showMenu();
    }
}
