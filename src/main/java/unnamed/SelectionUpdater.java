/*
 * Callback that copies the owner's snapshot into its stored state and fires a change, only when
 * the snapshot is valid and differs from the stored state.
 */
package unnamed;

final class SelectionUpdater implements Callback2 {
    private ObservableHolder owner;

    SelectionUpdater(ObservableHolder selectionModelWrapper) {
        super();
        this.owner = selectionModelWrapper;
    }

    public void getItems2() {
        // Store a changed valid snapshot and notify listeners
        if(owner.getSnapshot().isValid()
                && !owner.state.equals(owner.getSnapshot())) {
            owner.state = owner.getSnapshot();
            owner.fireChanged();
        }
    }
}
