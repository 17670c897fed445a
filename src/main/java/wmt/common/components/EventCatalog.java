/*
 * Selects from a CvLookup the event descriptors that the EventOidAlarmSwitch reports as
 * alarm-enabled, and indexes them by event OID and by numeric index. The constructor stores both
 * collaborators, calls initialize and registers them as dependants. onInit rebuilds the matched
 * list and both maps from scratch, and the lookups, the descriptor array and the tree model all
 * read that rebuilt state. isReady requires this component and both collaborators to be active.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import unnamed.CvLookup;
import unnamed.EventOidAlarmSwitch;
import unnamed.ItemState;
import unnamed.Preconditions;

import wmt.common.framework.Dependant;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemTreeModel;
import wmt.common.framework.LifecycleComponent;

public final class EventCatalog extends LifecycleComponent implements ComponentConfig
{
    private CvLookup source = null;

    private EventOidAlarmSwitch filter = null;

    private final List unmatched = new ArrayList();

    private final List matched = new ArrayList();

    /**
     * Maps an event OID to its descriptor, holding alarm-enabled descriptors only.
     */
    private final Map byOid = new HashMap();

    /**
     * Maps an Integer index to its descriptor, holding alarm-enabled descriptors only; HashMap
     * compares the boxed keys by value, so a new Integer finds an earlier entry.
     */
    private final Map byId = new HashMap();

    private static boolean assertionsDisabled;

    static
    {
        // Reads the class's assertion status once, so the null check in createTreeModel runs only
        // when assertions are enabled.
        assertionsDisabled = !EventCatalog.class.desiredAssertionStatus();
    }

    protected final void onInit()
    {
        // Clears every collection first, so a repeated initialization keeps nothing from the
        // previous contents.
        unmatched.clear();
        matched.clear();
        byOid.clear();
        byId.clear();
        EventDescriptor all[] = source.getText();
        for (int i = 0; i < all.length; i++)
        {
            // The duplicate check looks only at descriptors already accepted. Two disabled
            // descriptors sharing an OID pass, but repeating an enabled one throws with both flags
            // in the message, e.g. "<descriptor> true false" for a repeated OID.
            if ((byOid.containsKey(all[i].getEventId())) || (byId.containsKey(new Integer(all[i].getIndex()))))
            {
                throw new IllegalArgumentException((new StringBuffer()).append(all[i].toString()).append(" ").append(byOid.containsKey(all[i].getEventId())).append(" ").append(byId.containsKey(new Integer(all[i].getIndex()))).toString());
            }
            if (filter.isAlarmEnabled(all[i].getEventId()))
            {
                matched.add(all[i]);
                byOid.put(all[i].getEventId(), all[i]);
                byId.put(new Integer(all[i].getIndex()), all[i]);
            }
        }

        // The superclass hook runs only after both maps are complete.
        super.onInit();
    }

    public EventCatalog(CvLookup src, EventOidAlarmSwitch f, Descriptor desc)
    {
        super(desc);
        Preconditions.checkNotNull(src, f);
        source = src;
        filter = f;
        initialize();
        addDependant((Dependant) source);
        addDependant((Dependant) filter);
    }

    public final EventDescriptor getByEvent(EventOID oid)
    {
        if (oid == null)
        {
            throw new NullPointerException();
        }
        else
        {
            // Returns null for an OID that belongs to no enabled descriptor, while a null OID
            // throws instead.
            return (EventDescriptor)byOid.get(oid);
        }
    }

    public final EventDescriptor getByIndex(int num)
    {
        // Returns null when no enabled descriptor has this index.
        return (EventDescriptor)byId.get(new Integer(num));
    }

    public final EventDescriptor[] getDescriptors()
    {
        // Copies into a new array sized to the matched list, in source order, so changes to the
        // array do not reach the catalog's list.
        EventDescriptor result[] = new EventDescriptor[matched.size()];
        matched.toArray(result);
        return result;
    }

    /**
     * The names the alarm definitions are read by as a CvLookup.
     */
    public final EventDescriptor[] getText()
    {
        return getDescriptors();
    }

    public final ItemTreeModel getItems2()
    {
        return createTreeModel();
    }

    /**
     * Builds a new model on each call, with one ItemState per enabled descriptor in source order.
     */
    public final ItemTreeModel createTreeModel()
    {
        ItemTreeModel l = new ItemTreeModel();

        ListIterator iter = matched.listIterator();
        while (iter.hasNext())
        {
            EventDescriptor next = (EventDescriptor)iter.next();
            if (!assertionsDisabled && next == null)
            {
                throw new AssertionError();
            }
            ItemState state = new ItemState(next);
            l.addItem(state);
        }
        return l;
    }

    public final boolean isReady()
    {
        return (isActive6()) && (filter.isActive6()) && (source.isActive6());
    }

}
