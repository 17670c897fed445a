/*
 * Groups listeners by integer priority in a TreeMap. Iteration therefore visits priorities in
 * ascending order, and listeners within one priority in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public final class PrioritizedMultiMap
{
    /** Priorities are sorted ascending, with lower priorities having greater importance. */
    private final SortedMap/*<priority, <listeners>>*/ entries = new TreeMap();


    public final void add(final int priority, final Object listener)
    {
        final Integer iPriority = new Integer(priority);
        List l = (List)entries.get(iPriority);
        if ( l == null )
        {
            l = new ArrayList();
            entries.put(iPriority, l);
        }

        // Duplicates are ignored only within one priority. A listener added at two priorities is
        // stored twice and visited twice.
        if( l.contains(listener) )
            return;

        l.add(listener);
    }

    public final void remove2(final Object listener)
    {
        for ( Iterator it = entries.values().iterator(); it.hasNext(); )
        {
            final List l = (List)it.next();
            // Removes the listener from every priority and drops any list that becomes empty, so
            // no empty groups are kept.
            if ( l.remove(listener) )
            {
                if ( l.isEmpty() )
                    it.remove();
            }
        }
    }

    public final void forEach(ListenerVisitor h)
    {
        // Both the map and each list are copied first. A visitor may therefore add or remove
        // listeners without disturbing this pass; those changes take effect on the next call.
        for ( Iterator it = new TreeMap(entries).values().iterator(); it.hasNext(); )
        {
            final List listeners = new ArrayList((List)it.next());
            for (int i = 0; i < listeners.size(); i++)
            {
                try
                {
                    h.accept(listeners.get(i));
                }
                catch (Exception ignored)
                {
                    // A failing listener is reported and the remaining ones are still called.
                    ignored.printStackTrace();
                }
            }
        }
    }

    public final int size()
    {
        int size = 0;
        for ( Iterator it = entries.values().iterator(); it.hasNext(); )
            size += ((List)it.next()).size();

        return size;
    }

    public final String toString()
    {
        return getClass().getName() + ": " + entries.toString();
    }

    public final boolean hasTopPriority()
    {
        // True only when priority 1 itself has listeners; no other priority is checked.
        List high = (List)entries.get(IntegerFactory.valueOf(1));
        return high != null && high.size() > 0;
    }
}
