/*
 * Implements ListDataListener with empty methods, so events from the visible-row list model are
 * received and ignored; the model argument is not kept.
 */
package portal.diagnostics.ethernet;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class NoOpListDataListener implements ListDataListener {

	NoOpListDataListener(EthernetTableModel model) { }
	
	public final void contentsChanged(ListDataEvent e) { }

	public final void intervalAdded(ListDataEvent e) { }

	public final void intervalRemoved(ListDataEvent e) { }

}
