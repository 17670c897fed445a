/*
 * On every state change, re-sorts the model's rows with its column sorter, then fires a
 * data-changed event so views show the new order.
 */
package unnamed;

import java.util.Collections;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class SortOnUpdateListener implements StateListener {

	private SortableTableModel model;

	SortOnUpdateListener(SortableTableModel model) {
		this.model = model;
	}

	public final void onChange(Attributes2 attributes) {
		Collections.sort(this.model.rows, this.model.columnSorter);
		this.model.fireTableDataChanged();
	}
}
