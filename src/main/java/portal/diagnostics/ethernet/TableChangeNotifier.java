/*
 * Visitor used by EthernetTableModel.notifyListeners: it casts each visited object to
 * TableModelListener and sends it a TableModelEvent for the whole model.
 */
package portal.diagnostics.ethernet;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import unnamed.ListenerVisitor;

final class TableChangeNotifier implements ListenerVisitor {
	private EthernetTableModel model;

	TableChangeNotifier(EthernetTableModel model) {
		this.model = model;
	}

	public final void accept(Object object) {
		((TableModelListener)object).tableChanged(new TableModelEvent(model));
	}
}
