/*
 * Handles the default-gateway check box: it stores the box's state in the route data, then sets
 * the controls from that state and the selected interface's kind.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the default route on or off as the check box is toggled, and sets the gateway controls to
 * match.
 */
final class DefaultGatewayToggleListener implements ActionListener {
    private StaticRoutePanel owner;

    DefaultGatewayToggleListener(StaticRoutePanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        boolean selected = this.owner.defaultGatewayCheckBox.isSelected();
        this.owner.routeData.setDefaultRouteEnabled(selected);
        SortableItem item = (SortableItem) this.owner.defaultGatewayInterface.getSelectedItem();
        // An empty selection counts as not a gateway.
        boolean isGateway = item != null && item.getKind().isEnabled();
        StaticRoutePanel.applyGatewayControls(this.owner, selected, isGateway);
        this.owner.updateNextHopText(isGateway);
        // The default gateway is committed only when the route is switched on; switching it off
        // stores only the flag.
        if (selected) {
            StaticRoutePanel.commitDefaultGateway(this.owner);
        }
    }
}
