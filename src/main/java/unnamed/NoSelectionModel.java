package unnamed;

import javax.swing.DefaultListSelectionModel;

final class NoSelectionModel extends DefaultListSelectionModel {
    /**
     * The owner argument is not kept.
     */
    NoSelectionModel(final GuardedTreeSelectionModel owner) {
    }

    /**
     * Keeps the current selection; clearing is ignored.
     */
    @Override
    public final void clearSelection() {
    }
}
