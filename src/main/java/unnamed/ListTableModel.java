/*
 * Single-column Swing table model over an IndexedStore, where each row is one store entry.
 * Listeners are kept at priority 0 and told of changes only when notifyListeners is called;
 * setData does not notify them.
 */
package unnamed;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

final class ListTableModel implements TableModel {
	private PrioritizedMultiMap listeners = new PrioritizedMultiMap();
	private IndexedStore data;
	private static Class cachedClass;

	public ListTableModel() {
	}

	public final int getColumnCount() {
		return 1;
	}

	public final int getRowCount() {
		// An unset store counts as an empty table.
		if (data == null)
			return 0;
		else
			return data.entryCount();
	}

	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	public final Class getColumnClass(int columnIndex) {
		Class objectClass;
		if ((objectClass = cachedClass) == null) {
			// This yields Object.class, which is cached in a static field after the first call.
			objectClass = new Object[0].getClass().getComponentType();
			cachedClass = objectClass;
		}

		return objectClass;
	}

	public final Object getValueAt(int rowIndex, int columnIndex) {
		// Rows past the end of the store read as null instead of throwing.
		if (rowIndex >= data.entryCount())
			return null;
		else
			return data.getAt(rowIndex);
	}

	public final void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Out-of-range rows and null values are ignored, so a cell can never be cleared to null.
		if (rowIndex >= data.entryCount() || value == null)
			return;
		data.setAt(rowIndex, value);
	}

	public final String getColumnName(int columnIndex) {
		return "column";
	}

	public final void addTableModelListener(TableModelListener listener) {
		listeners.add(0, listener);
	}

	public final void removeTableModelListener(TableModelListener listener) {
		listeners.remove2(listener);
	}

	public final void notifyListeners() {
		listeners.forEach(new TableModelNotifier(this));
	}

	public final void setData(IndexedStore data) {
		this.data = data;
	}
}
