package wmt.common.components;

import unnamed.SelectionListener;

/**
 * Selects the module chosen in the owning panel's list and refreshes the panel.
 */
final class RefreshCallback implements SelectionListener {

    private ConnectableComponentsPanel owner;

    RefreshCallback(ConnectableComponentsPanel rateDivTable) {
        owner = rateDivTable;
    }

    public void onSelectionChanged() {
        ConnectableComponentsPanel.selectFromTree(owner);
        ConnectableComponentsPanel.refresh(owner);
    }
}
