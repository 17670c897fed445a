/*
 * Forwards changes in a TimelineView's column selection to the view as absolute unit indices,
 * ignoring them while owner.busy is set.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionSyncListener implements ListSelectionListener {

    private TimelineView owner;

    SelectionSyncListener(TimelineView view) {
        owner = view;
    }

    public synchronized final void valueChanged(ListSelectionEvent listSelectionEvent) {
        if (!owner.busy) {
            int minSelectionIndex = owner.columnSelection.getMinSelectionIndex();
            int maxSelectionIndex = owner.columnSelection.getMaxSelectionIndex();
            int offset = owner.softRangeModel.getOffset();
            // A negative end, meaning no selection, takes the first branch with argument 1.
            // Otherwise the offset is added: with offset 10 and columns 2 to 4 selected, units 12
            // to 14 are selected.
            if (minSelectionIndex < 0 || maxSelectionIndex < 0) {
                TimelineView.access$1200(owner, 1);
            } else {
                TimelineView.selectUnits(owner, minSelectionIndex + offset, maxSelectionIndex + offset, 2);
            }
        }
    }

}
