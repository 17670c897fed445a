package wmt.common.components;

import unnamed.RefreshListener;

/**
 * Forwards refresh notifications to the owning panel.
 */
final class RefreshCallback implements RefreshListener {

    private ConnectableComponentsPanel owner;

    RefreshCallback(ConnectableComponentsPanel rateDivTable) {
        owner = rateDivTable;
    }

    public void onRefresh() {
        owner.refresh();
    }
}
