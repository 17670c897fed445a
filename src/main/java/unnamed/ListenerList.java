/*
 * Keeps listeners in an ArrayList guarded by this object's lock; additions and the snapshot are
 * synchronized, while fire notifies outside the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of listeners; fire hands each listener, in list order, to a notifier that
 * calls it.
 */
public final class ListenerList
{
    private final List listeners = new ArrayList();

    public final synchronized void add(Object listener)
    {
        listeners.add(listener);
    }

    public final synchronized void add(int index, Object listener)
    {
        listeners.add(index, listener);
    }

    /**
     * Works on a copy, so a listener may add or remove listeners while it is told.
     */
    public final void fire(ListenerVisitor notifier)
    {
        List copy;
        synchronized (this)
        {
            // Listeners run after the lock is released, so a slow listener never holds up add on
            // other threads; a listener added during fire is first told on the next call.
            copy = new ArrayList(listeners);
        }
        for (Iterator iterator = copy.iterator(); iterator.hasNext();)
        {
            notifier.accept(iterator.next());
        }
    }
}
