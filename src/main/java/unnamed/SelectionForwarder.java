/*
 * List selection listener that, once a change has settled, passes the event to ReportPanel's
 * static handler and then refreshes the owner's view.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards finished list selection changes to the owning panel.
 */
final class SelectionForwarder implements ListSelectionListener {
    private ReportPanel owner;

    SelectionForwarder(ReportPanel panel) {
        super();
        owner = panel;
    }

    /* @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent) */
    public final void valueChanged(ListSelectionEvent listselectionevent) {
        // Events still adjusting, e.g. during a mouse drag, are dropped, so the panel updates once
        // per finished selection.
        if(!listselectionevent.getValueIsAdjusting()) {
            ReportPanel.onSelectionChanged(owner, listselectionevent);
            owner.updateView();
            return;
        }
        else {
            return;
        }
    }
}
