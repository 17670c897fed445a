/*
 * Each OnOffPanel button gets its own instance, and a click calls OnOffPanel.access$700 for that
 * panel, which notifies its ValueListener4 listeners.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends a button click on to the action handler held by the on/off panel.
 */
final class OnOffButtonListener
    implements ActionListener
{

    OnOffButtonListener(OnOffPanel onoffpanel)
    {
        panel = onoffpanel;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        OnOffPanel.access$700(panel);
    }

    private OnOffPanel panel;
}
