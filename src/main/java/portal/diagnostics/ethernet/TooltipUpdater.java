package portal.diagnostics.ethernet;

import unnamed.Callback2;

/**
 * Refreshes the holder's tooltip text.
 */
final class TooltipUpdater
    implements Callback2 {
    private ToolTipHolder owner;

    /**
     * Constructs the tooltip updater.
     * @param holder direct holder
     */
    TooltipUpdater(ToolTipHolder holder) {
        owner = holder;
    }

    /**
     * Sets the tooltip value.
     */
    public final void getItems2() {
        // The text is read from the holder on each call, so the tooltip follows the holder's
        // current state.
        owner.panel.setToolTipText(owner.getToolTipText());
    }
}
