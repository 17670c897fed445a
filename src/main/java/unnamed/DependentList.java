/*
 * A data table that forwards every row, cell and column call to its delegate. Its state, change
 * callbacks, snapshot and children come instead from an ObservableHolder built over the given
 * listeners plus the delegate. The list's state therefore reflects the delegate and the extra
 * listeners together, and callbacks registered here go to that holder rather than to the delegate.
 */
package unnamed;

public final class DependentList implements DataTable, PropertyNotifier {

    private final DataTable delegate;

    final ObservableHolder group;

    /**
     * The delegate is appended after the given listeners, so the group follows the delegate as
     * well.
     */
    public DependentList(DataTable delegate, ElementListener[] people) {
        this.delegate = delegate;
        // There is one extra slot for the delegate: two listeners give an array of three, with the
        // delegate at index 2, and an empty array gives a group of the delegate alone. The
        // delegate must be an ElementListener as well as a DataTable.
        ElementListener[] people2 = new ElementListener[1 + people.length];
        for (int i = 0; i < people.length; i++) {
            people2[i] = people[i];
        }
        people2[people.length] = delegate;
        this.group = new ObservableHolder(people2, new ForwardingRefresher(this));
    }

    public final Object getValueAt(int id, Source source) {
        return this.delegate.getValueAt(id, source);
    }

    public final boolean setValueAt(int id, Source source, Object value) {
        return this.delegate.setValueAt(id, source, value);
    }

    public final void clear() {
        this.delegate.clear();
    }

    public final void removeRow(int index) {
        this.delegate.removeRow(index);
    }

    public final int getRowCount() {
        return this.delegate.getRowCount();
    }

    public final int getColumnCount() {
        return this.delegate.getColumnCount();
    }

    /**
     * Active only when every member of the group is satisfied, but ready as soon as any one member
     * is.
     */
    public final boolean isActive4() {
        return this.group.allSatisfied();
    }

    public final boolean isReady() {
        return this.group.anyTrue();
    }

    public final ValidationErrors getSnapshot() {
        return this.group.getSnapshot();
    }

    public final void onAdded(Callback2 listener) {
        this.group.onAdded(listener);
    }

    public final void onRemoved(Callback2 listener) {
        this.group.onRemoved(listener);
    }

    public final void onChanged(Callback2 listener) {
        this.group.onChanged(listener);
    }

    /**
     * This asks the holder's own isActive, which is a separate check from isActive4's test of
     * every member.
     */
    public final boolean isActive() {
        return this.group.isActive();
    }

    /**
     * This binding has no label.
     */
    public final String getLabel() {
        return null;
    }

    public final Object[] getChildren() {
        return this.group.getChildren();
    }
}
