/*
 * Presents one row of a source table, chosen by a filter predicate, as a single-row table and a
 * property holder. Two observables watch both the source table and the predicate value. observer
 * holds the selected row as a map from column to value, and selectionModel holds the row's index
 * as a BigNumber. selectFirstMatch chooses the row. Reads come from observer's map. Writes go to
 * the source table's selected row and then rebuild the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FilteredRow implements PropertyHolder {
	
	final DataTable source;

	final ArrayValue target;

	final DefaultObservableValue observer;

	private final Source[] columns;

	/**
	 * -1 means no row is selected.
	 */
	int selectedRow = -1;

	final ObservableHolder selectionModel = new ObservableHolder();

	public FilteredRow(DataTable source, Source colId, Object segToMatch, Source[] columns) {
		// The filter is a constant ValueMatcher on colId and segToMatch.
		this(source, new ConstantValue(new ValueMatcher(source, colId, segToMatch)), columns);
	}

	private FilteredRow(DataTable source, ArrayValue index, Source[] columns) {
		this.columns = columns;
		if (source == null) {
			assert false;
		}
		this.source = source;
		this.target = index;
		this.observer = new DefaultObservableValue();
		this.observer.setEntries(new ElementListener[] { this.source, this.target }, new RowMatchCallback(this));
		// The selection watches them too, so it follows the rows while only it has listeners.
		this.selectionModel.setEntries(new ElementListener[] { this.source, this.target }, new RowMatchCallback(this));
	}

	/**
	 * Copies only the configured columns, so getProperty returns null for any other column.
	 */
	final Map buildRowMap(int rowIndex) {
		Map row = new HashMap();
		for (int i = 0; i < this.columns.length; i++) {
			row.put(this.columns[i], this.source.getValueAt(rowIndex, this.columns[i]));
		}
		return row;
	}

	public Object getProperty(Source elem) {
		return ((Map) this.observer.getValues()).get(elem);
	}

	public boolean trySetProperty(Source elem, Object val) {
		// endBatch runs in finally even if the write throws, so begin and end calls stay paired.
		UpdateBatcher.beginBatch();
		try {
			boolean changes = this.source.setValueAt(this.selectedRow, elem, val);
			// Rebuilding the map after the write makes getProperty return the value now stored in
			// the table.
			this.observer.setValues(this.buildRowMap(this.selectedRow));
			return changes;
		} finally {
			UpdateBatcher.endBatch();
		}
	}

	public ArrayValue getModel() {
		return this.selectionModel;
	}

	public void onAdded(Callback2 action) {
		this.observer.onAdded(action);
	}

	public void onRemoved(Callback2 runnable) {
		this.observer.onRemoved(runnable);
	}

	public void onChanged(Callback2 runnable) {
		this.observer.onChanged(runnable);
	}

	public boolean isActive() {
		return this.observer.isActive();
	}

	public boolean isActive4() {
		return this.observer.isActive4();
	}

	public boolean isReady() {
		return this.observer.anyTrue();
	}

	public ValidationErrors getSnapshot() {
		return this.observer.getSnapshot();
	}

	public String getLabel() {
		return "Table Filtered Row";
	}

	public Object[] getChildren() {
		return this.observer.getChildren();
	}

	public Object getValueAt(int row, Source attr) {
		// The view has exactly one row, so with assertions enabled any other index fails.
		assert row == 0;
		return this.getProperty(attr);
	}

	public boolean setValueAt(int row, Source attr, Object value) {
		assert row == 0;
		return this.trySetProperty(attr, value);
	}

	public void clear() {
		assert false;
	}

	public void removeRow(int row) {
		assert false;
	}

	public int getRowCount() {
		return 1;
	}

	public int getColumnCount() {
		return 1;
	}

	// Selects the first source row accepted by the filter, or clears the selection.
	static void selectFirstMatch(FilteredRow row) {
		// When the watched values are not all satisfied, no search happens and the selection is
		// cleared below.
		if (row.observer.allSatisfied()) {
			Predicate predicate = (Predicate) row.target.getValues();
			for (int i = 0; i < row.source.getRowCount(); i++) {
				// The predicate is tested on each row index in order. Example: with five rows
				// where only rows 2 and 4 match, selectedRow becomes 2 and selectionModel holds 2.
				if (predicate.test(new Integer(i))) {
					row.selectedRow = i;
					row.observer.setValues(row.buildRowMap(i));
					row.selectionModel.setValues(new BigNumber(row.selectedRow));
					return;
				}
			}
		}
		// Reached when nothing matches or the inputs are not ready, so both observables are
		// cleared.
		row.selectedRow = -1;
		row.selectionModel.clearValue();
		row.observer.clearValue();
	}
	
}
