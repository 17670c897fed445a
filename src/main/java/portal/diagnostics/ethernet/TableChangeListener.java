package portal.diagnostics.ethernet;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Listener for table snapshot updates.
 */
final class TableChangeListener
    implements TableModelListener {
    private DiagnosticsPanel owner;

    /**
     * Constructs the status binder.
     * @param panel status bar container
     */
    TableChangeListener(DiagnosticsPanel panel) {
        owner = panel;
    }

    /**
     * Forces a status update.
     * @param e table event
     */
    public final void tableChanged(TableModelEvent e) { 
        // Every table change, whether a new load or a new filter, recomputes the counts shown in
        // the status bar.
        owner.statusBar.updateStatusText(owner.snapshotModel);
    }
}
