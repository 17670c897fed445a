/*
 * Watches one component and re-runs its row's label visibility check when it is shown or hidden;
 * moves and resizes stay ComponentAdapter no-ops.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Re-evaluates the label's visibility whenever the watched component is shown or hidden.
 */
final class InterfaceLabelVisibilityListener extends ComponentAdapter {
    private InterfaceLabel refreshTarget;

    InterfaceLabelVisibilityListener(final InterfaceLabel refreshTarget) {
        this.refreshTarget = refreshTarget;
    }

    public final void componentHidden(final ComponentEvent event) {
        refreshTarget.refreshVisibility();
    }

    public final void componentShown(final ComponentEvent event) {
        refreshTarget.refreshVisibility();
    }
}
