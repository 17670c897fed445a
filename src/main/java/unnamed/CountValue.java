/*
 * Adapts a DataTable to the ArrayValue and PropertyNotifier interfaces by forwarding every state
 * query and every listener registration to the wrapped table.
 */
package unnamed;

/**
 * A table as a value: its value is the table itself, for evaluators that count or sum its rows
 * (ActiveCounter, TotalConverter). It is active while the table is, and its listeners are the
 * table's, so a change to the rows re-evaluates what depends on it. It cannot be set.
 */
public final class CountValue implements ArrayValue, PropertyNotifier {
    private final DataTable table;

    public CountValue(DataTable table) {
        this.table = table;
    }

    public final Object getValues() {
        return this.table;
    }

    /**
     * Always returns false and never touches the table, so callers learn that the write was
     * refused.
     */
    public final boolean setValues(Object value) {
        return false;
    }

    public final boolean isActive4() {
        return this.table.isActive4();
    }

    public final boolean isReady() {
        return this.table.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return this.table.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        this.table.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        this.table.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        this.table.onChanged(callback);
    }

    public final boolean isActive() {
        return this.table.isActive();
    }

    public final String getLabel() {
        return "CountValue";
    }

    /**
     * The wrapped table is the only child, so a walk over this value's children reaches the table
     * and nothing else.
     */
    public final Object[] getChildren() {
        return new Object[] { this.table };
    }
}
