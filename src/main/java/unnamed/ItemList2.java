/*
 * Keeps an ordered list of timers and reports which positions changed. Each added timer gets the
 * shared ForwardingEventHandler. removedItemHandler records dirty positions, and fireChanges later
 * drains them into a PointHandler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class ItemList2 extends BaseController
    implements Selectable2
{

    final List items = new ArrayList();
    private final ForwardingEventHandler observer = new ForwardingEventHandler(this);
    /**
     * TreeSet keeps positions in ascending order and drops duplicates, so a timer marked twice
     * before fireChanges is reported once.
     */
    private final Set pendingIndices = new TreeSet();

    public ItemList2(Descriptor descriptor)
    {
        super(descriptor);
        disableTransitions(false);
    }

    public final void addItem(DiagnosticTimer item)
    {
        item.setListener(observer);
        items.add(item);
    }

    public final int getItems2()
    {
        return items.size();
    }

    public final DiagnosticTimer getItem(int index)
    {
        return (DiagnosticTimer)items.get(index);
    }

    public final void clearRegistrations()
    {
        items.clear();
    }

    private void markDirty(DiagnosticTimer item)
    {
        int index;
        // An item missing from the list fails an assertion when assertions are on; otherwise it is
        // ignored.
        if((index = items.indexOf(item)) == -1)
        {
            if(!assertionsDisabled)
                throw new AssertionError();
            else
                return;
        } else
        {
            pendingIndices.add(new Integer(index));
            return;
        }
    }

    public final void fireChanges(PointHandler handler)
    {
        if(handler == null)
        {
            if(!assertionsDisabled)
                throw new AssertionError();
            else
                return;
        }
        Integer pending[];
        synchronized(pendingIndices)
        {
            // Snapshot and clear happen together under the set's lock, so the loop below works on
            // a fixed copy.
            pending = (Integer[])pendingIndices.toArray(new Integer[pendingIndices.size()]);
            pendingIndices.clear();
        }
        // Positions go out 1-based together with the timer's duration, so dirty indices 0 and 2
        // become handle(1, ...) and then handle(3, ...).
        for(int i = 0; i < pending.length; i++)
            handler.handle(pending[i].intValue() + 1, getItem(pending[i].intValue()).getDuration());

    }

    static void removedItemHandler(ItemList2 list, DiagnosticTimer timer)
    {
        list.markDirty(timer);
        // only the changed item stays active
        for(int i = 0; i < list.items.size(); i++)
        {
            DiagnosticTimer other;
            // Every other active timer is cleared with clear(false) and marked dirty as well, so
            // the next fireChanges reports both the changed timer and those it turned off.
            if((other = (DiagnosticTimer)list.items.get(i)).isActive() && other != timer)
            {
                other.clear(false);
                list.markDirty(other);
            }
        }
        list.markChanged(true);
    }

    private static boolean assertionsDisabled;

    static 
    {
        assertionsDisabled = !ItemList2.class.desiredAssertionStatus();
    }
}
