/*
 * Turns a button press into a refresh of the state selector for the button's owner, read at click
 * time.
 */
package wmt.common.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener
{
    private SelectableButton button;

    RefreshActionListener(SelectableButton button)
    {
        this.button = button;
    }

    public void actionPerformed(ActionEvent e)
    {
        StateSelector.onRefresh(button.owner);
    }
}
