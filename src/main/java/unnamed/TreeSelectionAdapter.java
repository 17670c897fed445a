package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Notifies the view whenever the tree selection changes.
 */
final class TreeSelectionAdapter implements TreeSelectionListener {

    private TreeView2 view;

    TreeSelectionAdapter(TreeView2 view) { this.view = view; }

    /**
     * Every selection change triggers an update; the event contents are ignored.
     */
    public final void valueChanged(TreeSelectionEvent event) {
        view.updateHelp();
    }
}
