/*
 * Presents a StatusSource through the ArrayValue and PropertyNotifier interfaces. Its value is the
 * source itself, its only child is the source, it has no label, and writes of a whole value are
 * refused. State checks and listener registration pass straight through, so callers see the
 * source's own state and events.
 */
package unnamed;

/**
 * Read-only ArrayValue view of a StatusSource; state queries and listener registration go to the
 * delegate.
 */
public class StatusSourceValueView implements ArrayValue, PropertyNotifier {
    private final StatusSource delegate;

    public StatusSourceValueView(StatusSource delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the delegate itself, not a copy of its cells.
     */
    public final Object getValues() {
        return this.delegate;
    }

    /**
     * Whole-value replacement is not supported; callers must work cell by cell.
     */
    public final boolean setValues(Object value) {
        throw new UnsupportedOperationException("cannot set published table use get and set cells");
    }

    /**
     * Unlike the other members, this one is not final, so a subclass may change how activity is
     * reported.
     */
    public boolean isActive4() {
        return this.delegate.isActive4();
    }

    public final boolean isReady() {
        return this.delegate.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return this.delegate.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        this.delegate.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        this.delegate.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        this.delegate.onChanged(callback);
    }

    public final boolean isActive() {
        return this.delegate.isActive();
    }

    public final String getLabel() {
        // Always null: the view carries no label of its own.
        return null;
    }

    /**
     * Single-element array holding only the delegate.
     */
    public final Object[] getChildren() {
        // A new array is built on each call, so changing it does not touch the view.
        return new Object[]{this.delegate};
    }
}
