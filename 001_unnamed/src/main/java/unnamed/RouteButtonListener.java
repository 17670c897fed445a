package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the route list action of whichever route panel button was pressed.
 */
final class RouteButtonListener implements ActionListener {
    private StaticRoutePanel owner;

    RouteButtonListener(StaticRoutePanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        StaticRoutePanel.onButtonAction(this.owner, event);
    }
}
