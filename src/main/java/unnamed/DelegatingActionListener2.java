package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener2 implements ActionListener
{
    private ConnectPanel target;

    DelegatingActionListener2(ConnectPanel target)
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
