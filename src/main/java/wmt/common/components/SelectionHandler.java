package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Copies the row selection into the owning TimelineView; an empty row selection clears the view's
 * selection.
 */
final class SelectionHandler implements ListSelectionListener {

    private TimelineView owner;

    SelectionHandler(TimelineView view) {
        owner = view;
    }

    public synchronized final void valueChanged(ListSelectionEvent listSelectionEvent) {
        // While the owner is busy, the event is its own update coming back, and is ignored.
        if (!owner.busy) {
            int minSelectionIndex = owner.rowSelection.getMinSelectionIndex();
            int maxSelectionIndex = owner.rowSelection.getMaxSelectionIndex();
            // Mask 1 leaves the row selection, which this event came from, alone.
            TimelineView.selectUnits(owner, minSelectionIndex, maxSelectionIndex, 1);
        }
    }

}
