/*
 * Runs on each change of the gateway interface combo. It reads the selected item's kind, sets the
 * gateway controls and the next-hop text to match, and commits the default gateway.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the route data whenever the default gateway selection changes.
 */
final class DefaultGatewayComboListener implements ActionListener 
{
    private StaticRoutePanel owner;

    DefaultGatewayComboListener(StaticRoutePanel spRouteEditPanel)
    {
        owner = spRouteEditPanel;
    }

    public final void actionPerformed( ActionEvent ae )
    {
        // The selected item must be a SortableItem. Its kind decides whether the next-hop related
        // fields are enabled.
        final boolean state = 
            ((SortableItem)(owner.defaultGatewayInterface).getSelectedItem()).getKind().isEnabled();

        // The default-route flag comes from the route data, not from the check box.
        StaticRoutePanel.applyGatewayControls( owner, owner.routeData.isDefaultRouteEnabled(), state );
        owner.updateNextHopText( state );

        // The commit runs on every change, whether or not the default route is on.
        StaticRoutePanel.commitDefaultGateway( owner );
    }

}
