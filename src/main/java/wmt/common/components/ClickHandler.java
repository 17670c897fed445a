/*
 * Forwards every action event, such as a button click, to its owning MonitorPanel through a static
 * accessor and ignores the event itself.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickHandler implements ActionListener
{
    private MonitorPanel owner;

    ClickHandler(MonitorPanel owner)
    {
        super();

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        MonitorPanel.access$900(owner);
    }
}
