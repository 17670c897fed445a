package wmt.common.components;

import unnamed.SelectionListener;

/**
 * Refreshes the owning panel when its list's selection changes.
 */
final class RefreshCallback implements SelectionListener {

    private ConnectableComponentsPanel owner;

    RefreshCallback(ConnectableComponentsPanel rateDivTable) {
        owner = rateDivTable;
    }

    public void onSelectionChanged() {
        ConnectableComponentsPanel.refresh(owner);
    }
}
