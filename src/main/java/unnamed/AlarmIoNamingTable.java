/*
 * Presents alarm input names and descriptions as table rows built by loadRows. Each row maps
 * property keys to cells: name and description cells fetched from ioFactory for that input's code,
 * plus constant ordinal and reverse-ordinal values. Reads and writes go straight to those cells,
 * and rows cannot be added or removed. Readiness is that of the composite holding the name and
 * description cells. Listener, activity and snapshot calls are delegated to the composite source
 * set up in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlarmIoNamingTable implements DataTable {
	/**
	 * Row key for the input's 1-based position. loadRows stores 1 for the first code, rising by
	 * one per code.
	 */
	public static final Source ordinalKey = new EmptyText();

	/**
	 * Row key for 7 minus the ordinal, so the first row gets 6.
	 */
	public static final Source reverseOrdinalKey = new EmptyText();

	/**
	 * Code sets that getCodes chooses between. Row cells are built from the suffixed sets below,
	 * which carry one more element per code.
	 */
	private static final byte[][] codesA = { { 7, 3, 1, 5, 1, 1, 1 },
			{ 7, 3, 1, 5, 1, 1, 2 }, { 7, 3, 1, 5, 1, 1, 3 },
			{ 7, 3, 1, 5, 1, 1, 4 }, { 7, 3, 1, 5, 1, 1, 5 },
			{ 7, 3, 1, 5, 1, 1, 6 } };

	private static final byte[][] codesB = { { 7, 4, 1, 5, 1, 1, 1 },
			{ 7, 4, 1, 5, 1, 1, 2 }, { 7, 4, 1, 5, 1, 1, 3 },
			{ 7, 4, 1, 5, 1, 1, 4 }, { 7, 4, 1, 5, 1, 1, 5 },
			{ 7, 4, 1, 5, 1, 1, 6 } };

	static final byte[][] suffixedCodesA = { { 7, 3, 1, 5, 1, 1,
			1, 0 }, { 7, 3, 1, 5, 1, 1, 2, 0 },
			{ 7, 3, 1, 5, 1, 1, 3, 0 }, { 7, 3, 1, 5, 1, 1, 4, 0 },
			{ 7, 3, 1, 5, 1, 1, 5, 0 }, { 7, 3, 1, 5, 1, 1, 6, 0 } };

	static final byte[][] suffixedCodesB = { { 7, 4, 1, 5, 1, 1,
			1, 0 }, { 7, 4, 1, 5, 1, 1, 2, 0 },
			{ 7, 4, 1, 5, 1, 1, 3, 0 }, { 7, 4, 1, 5, 1, 1, 4, 0 },
			{ 7, 4, 1, 5, 1, 1, 5, 0 }, { 7, 4, 1, 5, 1, 1, 6, 0 } };

	/**
	 * Holds the terminal type. isSpecial() on it selects the B code sets over the A sets.
	 */
	final ArrayValue modeSource;

	final List rows = new ArrayList();

	final ComponentCache ioFactory;

	final ConfigNode addressMap;

	final CompositeSource listeners = new CompositeSource();

	/**
	 * Collects every name and description cell that loadRows creates; isReady reports its
	 * readiness.
	 */
	final CompositeCondition2 pendingUpdates = new CompositeCondition2();

	public AlarmIoNamingTable(ComponentCache ioFactory, ConfigNode addressMap,
			ArrayValue modeSource) {
		this.ioFactory = ioFactory;
		this.addressMap = addressMap;
		this.modeSource = modeSource;

		this.listeners.setSources(this.modeSource, new NamingTableReloadCallback(
				this));
	}

	/**
	 * The cell is found by property key in the row's map, so a key absent from the row gives null
	 * and the call fails.
	 */
	public final Object getValueAt(int row, Source property) {
		ArrayValue cell = (ArrayValue) ((Map) this.rows.get(row))
				.get(property);
		return cell.getValues();
	}

	public final boolean setValueAt(int row, Source property, Object newValue) {
		ArrayValue cell = (ArrayValue) ((Map) this.rows.get(row))
				.get(property);
		return cell.setValues(newValue);
	}

	public final void clear() {
		throw new UnsupportedOperationException(
				"Cannot add rows to Alarm IO naming table");
	}

	public final void removeRow(int row) {
		throw new UnsupportedOperationException(
				"Cannot remove rows to Alarm IO naming table");
	}

	public final int getRowCount() {
		return this.rows.size();
	}

	public final int getColumnCount() {
		return this.rows.size();
	}

	public final boolean isActive4() {
		return this.listeners.isConnected();
	}

	public final boolean isReady() {
		if ((this.pendingUpdates != null) && (this.pendingUpdates.isReady()))
			return true;

		return false;
	}

	public final ValidationErrors getSnapshot() {
		return this.listeners.getSources();
	}

	public final void onAdded(Callback2 listener) {
		this.listeners.onAdded(listener);
	}

	public final void onRemoved(Callback2 listener) {
		this.listeners.onRemoved(listener);
	}

	public final void onChanged(Callback2 listener) {
		this.listeners.onChanged(listener);
	}

	public final boolean isActive() {
		return this.listeners.isActive();
	}

	public final byte[][] getCodes() {
		if (((TerminalType) this.modeSource.getValues()).isSpecial()) {
			return codesB;
		}

		return codesA;
	}

	// Builds one row per alarm input, using the codes of the current terminal type.
	static void loadRows(AlarmIoNamingTable table) {
		// Row cells use the suffixed codes, not the sets getCodes returns; special terminal types
		// take set B.
		byte[][] codes = ((TerminalType) table.modeSource.getValues())
				.isSpecial() ? AlarmIoNamingTable.suffixedCodesB : suffixedCodesA;

		for (int i = 0; i < codes.length; i++) {
			byte[] code = codes[i];
			// Example: i = 0 gives ordinal 1 and reverse ordinal 6, and i = 5 gives 6 and 1.
			int ordinal = i + 1;

			ArrayValue nameCell = table.ioFactory.getOrCreateValue(BoundInstance.ofPortSlot(
					table.addressMap, MibObjectRegistry.eventName, new DottedNumber(code)));
			ArrayValue descriptionCell = table.ioFactory.getOrCreateValue(BoundInstance.ofPortSlot(
					table.addressMap, MibObjectRegistry.alarmIoDescription,
					new DottedNumber(code)));

			// Registering both cells here makes isReady wait on every row's values.
			table.pendingUpdates.addChild(nameCell);
			table.pendingUpdates.addChild(descriptionCell);

			Map row = new HashMap();
			row.put(MibObjectRegistry.eventName, nameCell);
			row.put(MibObjectRegistry.alarmIoDescription, descriptionCell);
			row.put(ordinalKey, new ConstantValue(ordinal));
			row.put(reverseOrdinalKey, new ConstantValue(7 - ordinal));

			table.rows.add(row);
		}
	}
}
