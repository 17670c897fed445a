package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List selection listener implementation for SortedTablePanel.
 */
final class SelectionRefreshListener
        implements ListSelectionListener {
    private SortedTablePanel owner;

    SelectionRefreshListener(final SortedTablePanel panel) {
        this.owner = panel;
    }

    public final void valueChanged(final ListSelectionEvent e) {
        // notify the table panel of the selection change
        owner.scrollToSelection();
    }
}
