/*
 * Indexed item that forwards index, reset and label calls to a delegate that a subclass supplies
 * through setDelegate. It republishes the delegate's result events under its own identity. Before
 * a delegate exists, getIndex returns 0, reset does nothing and getLabel returns an empty label.
 * setIndex first runs prepare(), which has to leave a delegate set, because setIndex then throws
 * IllegalStateException if none exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.IndexedItem;
import wmt.common.framework.ResultEvent;
import wmt.common.framework.ResultEventListener;

public abstract class DelegatingComponent
        implements ResultEventListener, IndexedItem {
    public DelegatingComponent() {
        listeners = new ArrayList();
    }

    public final void setIndex(int index) {
        prepare();
        requireDelegate().setIndex(index);
    }

    public final int getIndex() {
        if (!hasDelegate())
            return 0;
        else
            return requireDelegate().getIndex();
    }

    public final void reset() {
        if (!hasDelegate())
        {
            return;
        } else
        {
            requireDelegate().reset();
            return;
        }
    }

    public final String getLabel() {
        if (!hasDelegate())
            return "";
        else
            return requireDelegate().getLabel();
    }

    /**
     * The delegate must not be null, because this object registers on it at once so that its
     * events reach onStateChange.
     */
    protected final void setDelegate(IndexedItem delegate) {
        this.delegate = delegate;
        this.delegate.addListener(this);
    }

    protected abstract void prepare();

    private boolean hasDelegate() {
        return delegate != null;
    }

    private IndexedItem requireDelegate() {
        if (!hasDelegate())
            throw new IllegalStateException("Delegate not yet created");
        else
            return delegate;
    }

    public final void addListener(ResultEventListener listener) {
        Preconditions.checkNotNull(listener);
        listeners.add(listener);
    }

    public final void removeListener(ResultEventListener listener) {
        Preconditions.checkNotNull(listener);
        listeners.remove(listener);
    }

    public final void onStateChange(ResultEvent result) {
        // Builds a new event with this object as its source and its current label, keeping the
        // delegate's status and arguments, then passes it to each listener in the order they were
        // added; a listener added twice is called twice.
        ResultEvent event = new ResultEvent(this, getLabel(), result.getStatus(), result.getArguments());
        for (int i = 0; i < listeners.size(); i++) {
            ResultEventListener listener = (ResultEventListener) listeners.get(i);
            listener.onStateChange(event);
        }

    }

    private IndexedItem delegate;
    private List listeners;
}
