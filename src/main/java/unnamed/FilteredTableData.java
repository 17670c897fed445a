/*
 * Read-only table whose rows are event definitions. The row list lives in dataSource, which is
 * registered with the packed-state array, the terminal-type model, the port-type model and a
 * ProfileSaveAction. loadVisibleEvents rebuilds the row list, and dataSource forwards change, add
 * and remove notices to subscribers. Writes are refused: setValueAt returns false, and clear and
 * removeRow do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.EventDescriptor;

public final class FilteredTableData implements DataTable {
	DefaultObservableValue dataSource = new DefaultObservableValue();
	final ArrayValue sourceSet;
	final PortTypeModel filter;
	final TerminalModuleProvider deviceModel;
	public static final Source ALARM_COLUMN = new EmptyText();

	public FilteredTableData(ComponentCache cache, ConfigNode node) {
		this(cache.getOrCreateValue(
				BoundInstance.ofPortReversed(node, MibObjectRegistry.eventPackedStates)),
				new PortTypeModel(cache), new TerminalModuleProvider(cache), node);
	}

	private FilteredTableData(ArrayValue sourceSet, PortTypeModel filter, TerminalModuleProvider deviceModel,
			ConfigNode node) {
		this.deviceModel = deviceModel;
		this.filter = filter;
		this.sourceSet = sourceSet;
		// The entries registered here decide whether allSatisfied holds in loadVisibleEvents.
		dataSource.addEntries(new ProfileSaveAction(this, node), this.sourceSet, this.deviceModel, this.filter);
	}

	public final Object getValueAt(int rowIndex, Source source) {
		// The column is ignored: every column of a row yields the same event definition.
		return ((List) this.dataSource.getValues()).get(rowIndex);
	}

	public final boolean setValueAt(int rowIndex, Source source, Object value) {
		return false;
	}

	public final void clear() {
	}

	public final void removeRow(int rowIndex) {
	}

	public final int getRowCount() {
		return ((List) this.dataSource.getValues()).size();
	}

	public final int getColumnCount() {
		return ((List) this.dataSource.getValues()).size();
	}

	public final boolean isActive4() {
		return this.dataSource.isActive4();
	}

	public final boolean isReady() {
		return false;
	}

	public final ValidationErrors getSnapshot() {
		return this.dataSource.getSnapshot();
	}

	public final void onAdded(Callback2 event) {
		this.dataSource.onAdded(event);
	}

	public final void onRemoved(Callback2 event) {
		this.dataSource.onRemoved(event);
	}

	public final void onChanged(Callback2 event) {
		this.dataSource.onChanged(event);
	}

	public final boolean isActive() {
		return this.dataSource.isActive();
	}

	static void loadVisibleEvents(FilteredTableData table, ConfigNode node) {
		// If any registered entry is not satisfied, the rows are cleared, so subscribers see an
		// empty table rather than stale rows.
		if (!table.dataSource.allSatisfied()) {
			table.dataSource.clearValue();
			return;
		}
		// The candidate events depend on both the terminal type and the port type of the node.
		List events = new ArrayList(ObjectDefinitions.getInstance().getObjectsFor(table.deviceModel.determineTerminalType(),
				table.filter.typeOf(node.getType())));
		byte[] states = ((ByteKey) table.sourceSet.getValues()).getBytes();
		List visible = new ArrayList();
		for (EventDescriptor definition : (List<EventDescriptor>) events) {
			ItemState state;
			(state = new ItemState(definition)).setFlags(states[definition.getIndex()] & 0xff);
			// A definition becomes a row only when its state is dirty and the definition is
			// enabled; the rows keep the order of the definition list.
			if (state.isDirty() && definition.isEnabled()) {
				visible.add(definition);
			}
		}
		table.dataSource.setValues(visible);
	}
}
