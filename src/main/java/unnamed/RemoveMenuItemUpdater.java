/*
 * Refreshes a remove menu item from the model each time getItems2 runs. When the model is
 * disabled, the item is disabled. Otherwise the item is enabled per MainController.isEnabled and
 * its text is chosen by the model's value.
 */
package unnamed;

import javax.swing.JMenuItem;

/**
 * Listener for updating remove menu items depending on the current model state.
 */
final class RemoveMenuItemUpdater implements Callback2 {
    private Adjustable model;
    private JMenuItem menuItem;

    RemoveMenuItemUpdater(ContextMenuBuilder contextMenuBuilder, 
            					Adjustable model, JMenuItem menuItem) {
        this.model = model;
        this.menuItem = menuItem;
    }

    /** {@inheritDoc} */
    public final void getItems2() {
        if (model.isEnabled()) {
            menuItem.setEnabled(MainController.isEnabled());

            // This is an identity comparison, so only the onLabel instance itself selects the
            // re-enable text; any other value gets the disable text.
            if (model.getValue() == OnOffValue.onLabel) {
                menuItem.setText(Messages.getText("REENABLE_AFTER_REMOVE"));
            }
            else {
                menuItem.setText(Messages.getText("DISABLE_FOR_REMOVE"));
            }
        }
        else {
            menuItem.setEnabled(false);
        }
    }
}
