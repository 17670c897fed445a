package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listener for selection events on the initial list.
 *
 */
final class PanelSelectionListener implements ListSelectionListener {
    /**
     * Our parent.
     */
    private ConnectableComponentsPanel controller;

    /**
     * Creates a listener for the <code>panel</code>. Immediately stashes a
     * link to the panel in a local.
     *
     * @param panel Our parent.
     */
    PanelSelectionListener(final ConnectableComponentsPanel panel) {
        controller = panel;
    }

    /**
     * Listens for selection events from the initial list. On any event, the details
     * panel is shown for the component now selected.
     *
     * @param event Received event (ignored).
     */
    public final void valueChanged(final ListSelectionEvent event) {
        // Every selection event, including intermediate adjusting ones, updates the details.
        controller.detailsHandler.setTarget(controller.getSelectedComponent());
    }
}
