/*
 * Visitor that sends each listener object it receives a new TableModelEvent for the whole
 * ListTableModel, signalling that all rows may have changed.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableModelNotifier implements ListenerVisitor
{
    private ListTableModel model;

    TableModelNotifier(final ListTableModel model) {
        super();
        this.model = model;
    }

    public final void accept(final Object o) {
        ((TableModelListener) o).tableChanged(new TableModelEvent(this.model));
    }
}
