/*
 * Replays a change in a RowTrackingTableModel to one TableModelListener: an optional header event,
 * then an insert or delete for the rows between the recorded count and the current count, then an
 * update across all current rows.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableEventDispatcher implements ListenerVisitor {
    private boolean notifyHeader;
    private RowTrackingTableModel table;

    TableEventDispatcher (RowTrackingTableModel table, boolean notifyHeader) {
        this.table = table;
        this.notifyHeader = notifyHeader;
    }

    public final void accept(Object what) {
        if (notifyHeader) {
            ((TableModelListener) what).tableChanged(new TableModelEvent(table,
                                                                         TableModelEvent.HEADER_ROW));
        }

        // table.rowCount is the count listeners last saw and getRowCount the current one. Example:
        // recorded 5 and now 8 gives an INSERT event from row 5 to 8, then an update from 0 to 8.
        // This method does not change table.rowCount.
        if (table.rowCount < table.getRowCount()) {
            ((TableModelListener) what).tableChanged(new TableModelEvent(table,
                                         table.rowCount,
                                         table.getRowCount(),
                                         TableModelEvent.ALL_COLUMNS,
                                         TableModelEvent.INSERT));
        } else if (table.rowCount > table.getRowCount()) {
            ((TableModelListener) what).tableChanged(new TableModelEvent(table,
                                         table.getRowCount(),
                                         table.rowCount,
                                         TableModelEvent.ALL_COLUMNS,
                                         TableModelEvent.DELETE));
        }
        ((TableModelListener) what).tableChanged(new TableModelEvent(table,
                                                                     0,
                                                                     table.getRowCount()));
    }
}
