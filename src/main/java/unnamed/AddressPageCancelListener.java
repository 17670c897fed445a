/*
 * ActionListener bound to one ConnectPanel; the event itself is not passed on, so onAction cannot
 * tell which control or command fired it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddressPageCancelListener implements ActionListener
{
    private ConnectPanel target;

    AddressPageCancelListener(ConnectPanel target)
    {
        this.target = target;
    }

    /**
     * Every action event calls the panel's onAction, whatever its source.
     */
    public final void actionPerformed(ActionEvent e)
    {
        this.target.onAction();
    }
}
