/*
 * Wraps the cached event table of the node's type, which holds the name and configured severity
 * columns, and adds two computed relay columns. Reads and writes of those two columns are answered
 * from the row index. Everything else, including rows, readiness, errors and listeners, goes to
 * the event table alone.
 */
package unnamed;

/**
 * The event side of the alarm I/O rows: for each row the name and the configured severity of its
 * event, the OID of that event (under the auxiliary card's events of the terminal's family), and
 * the relay numbers the panels show, inputs numbered upwards from 1 and outputs downwards from 6.
 */
final class AlarmIoGroup implements DataTable {

    /**
     * Column keys are compared by identity, so only these two instances select the relay columns.
     */
    static final Source relayInput = new EmptyText("relay input");
    static final Source relayOutput = new EmptyText("relay output");
    /**
     * The outputs are sorted by this column, the relay output number.
     */
    static final Source sortColumn = relayOutput;

    private final SharedPropertyStore events;
    private final ArrayValue terminalModel;

    AlarmIoGroup(ComponentCache cache, ConfigNode node, ArrayValue terminalModel) {
        this.events = cache.getOrCreateTableFor(TableRadioObjectKey.forKey(node.getType(),
            MibObjectRegistry.eventName, MibObjectRegistry.eventSeverityConfigured));
        this.terminalModel = terminalModel;
    }

    /**
     * The OID of each row's event, in row order: 7.3.1.5.1.1.n, or 7.4.1.5.1.1.n on an indoor unit,
     * for row n - 1.
     */
    final byte[][] getOids() {
        // terminalModel must hold a TerminalType; isSpecial picks 4, otherwise 3, and it is read
        // afresh on each call.
        byte family = (byte) (((TerminalType) terminalModel.getValues()).isSpecial() ? 4 : 3);
        byte[][] oids = new byte[getRowCount()][];
        for (int row = 0; row < oids.length; row++) {
            // For example, row 2 on a special terminal gives 7.4.1.5.1.1.3; with no rows the array
            // is empty.
            oids[row] = new byte[] { 7, family, 1, 5, 1, 1, (byte) (row + 1) };
        }
        return oids;
    }

    public final Object getValueAt(int row, Source source) {
        if (source == relayInput) {
            // Row 0 is input 1 and row 5 is input 6.
            return new Integer(row + 1);
        }
        if (source == relayOutput) {
            // Row 0 is output 6 and row 5 is output 1; rows past 5 give 0 or less.
            return new Integer(6 - row);
        }
        return events.getValueAt(row, source);
    }

    public final boolean setValueAt(int row, Source source, Object value) {
        if (source == relayInput || source == relayOutput) {
            // The relay columns are derived, so writes to them are refused with false.
            return false;
        }
        return events.setValueAt(row, source, value);
    }

    public final void clear() {
        events.clear();
    }

    public final void removeRow(int row) {
        events.removeRow(row);
    }

    public final int getRowCount() {
        return events.getRowCount();
    }

    public final int getColumnCount() {
        // The event table's columns plus the two relay columns.
        return events.getColumnCount() + 2;
    }

    /**
     * The rows count only once the terminal's model is known as well.
     */
    public final boolean isActive4() {
        return events.isActive4() && terminalModel.isActive4();
    }

    public final boolean isReady() {
        return events.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return events.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        events.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        events.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        events.onChanged(callback);
    }

    public final boolean isActive() {
        return events.isActive();
    }
}
