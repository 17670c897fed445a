package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
  * Ties a list of value bindings to a user-defined callback.
  */
public final class Dispatcher
{
    /**
     * Listeners notified by dispatch, in the order they were added.
     */
    private final List handlers = new LinkedList();
    private final List items = new ArrayList();

    private final StateChangeListener rootHandler;

    boolean suspended;
    FlaggedEvent pendingEvent;

    public Dispatcher(ValueBinding item)
    {
        this();
        register(item);
    }

    public Dispatcher(StateChangeListener handler)
    {
        this();
        handlers.add(handler);
    }

    public Dispatcher()
    {
        // Every registered binding reports to this accumulator, which is why clearAll detaches it
        // from each one.
        rootHandler = new ValueAccumulator(this);
    }

    void dispatch(FlaggedEvent evt)
    {
        Iterator i = handlers.iterator();
        while(i.hasNext()) {
            ((StateChangeListener) i.next()).onStateChanged(evt);
        }
    }

    /**
     * Holds change notifications internally until <code>resume()</code> is called.
     */
    public final void suspend()
    {
        // Suspensions do not nest; a second suspend before resume trips the assertion.
        assert suspended == false;
        assert pendingEvent == null;
        suspended = true;
    }

    /**
     * Fires pending notifications and processes new ones directly.
     *
     * @see #suspend()
     */
    public final void resume()
    {
        assert suspended;
        suspended = false;
        // Only one pending event is kept, so resume fires at most one notification however many
        // changes arrived while suspended.
        // The event is taken before it goes out, so a listener that suspends and resumes again
        // does not fire it a second time.
        FlaggedEvent event = pendingEvent;
        pendingEvent = null;
        if(event != null) {
            dispatch(event);
        }
    }

    public final void register(ValueBinding b)
    {
        // Attaches the accumulator before the binding joins the list.
        b.addItem(rootHandler);
        items.add(b);
    }

    public final void clearAll()
    {
        Iterator i = items.iterator();
        while(i.hasNext()) {
            ((ValueBinding) i.next()).removeItem(rootHandler);
        }
        items.clear();
    }

    public final ValueBinding[] toArray()
    {
        return (ValueBinding[]) items.toArray(new ValueBinding[items.size()]);
    }

    public final String toString()
    {
        return items.toString();
    }
}
