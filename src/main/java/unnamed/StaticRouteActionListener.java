/*
 * Action listener that hands each action event, together with its owning StaticRoutePanel, to the
 * static StaticRoutePanel.onButtonAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StaticRouteActionListener implements ActionListener
{
    private StaticRoutePanel owner;

    StaticRouteActionListener(final StaticRoutePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        StaticRoutePanel.onButtonAction(this.owner, actionEvent);
    }
}
