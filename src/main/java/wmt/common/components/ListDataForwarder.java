/*
 * Passes only contentsChanged events from a list model on to the owning ComboBoxModels. Added and
 * removed intervals produce no call.
 */
package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ListDataForwarder implements ListDataListener {
	private ComboBoxModels owner;

	private ListDataForwarder(ComboBoxModels owner, byte b) {
		this.owner = owner;
	}

	public final void intervalAdded(ListDataEvent e) {
	}

	public final void intervalRemoved(ListDataEvent e) {
	}

	public final void contentsChanged(ListDataEvent e) {
		owner.onListDataEvent(e);
	}

	ListDataForwarder(ComboBoxModels comboBoxModels) {
		this(comboBoxModels, (byte) 0);
	}
}
