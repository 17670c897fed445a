/*
 * Keeps two HashMaps in step, one keyed by event OID and one by boxed index, so both lookups are
 * hash lookups. register updates both maps, and clear empties both.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;

/**
 * The event definitions of an alarm definitions model, found by event OID or by index; a later
 * definition with the same OID replaces the earlier one.
 */
public final class EventDefinitionRegistry {

    private final Map byOid = new HashMap();
    private final Map byIndex = new HashMap();

    public final void register(EventDescriptor event) {
        EventDescriptor old = (EventDescriptor) byOid.put(event.getEventId(), event);
        // Without dropping the replaced definition's index entry, findByIndex would still return
        // the old definition after a newer one took its OID.
        if (old != null) {
            byIndex.remove(new Integer(old.getIndex()));
        }
        byIndex.put(new Integer(event.getIndex()), event);
    }

    public final EventDescriptor findByOid(EventOID oid) {
        return (EventDescriptor) byOid.get(oid);
    }

    public final EventDescriptor findByIndex(int index) {
        return (EventDescriptor) byIndex.get(new Integer(index));
    }

    /**
     * The definitions in their natural order.
     */
    public final EventDescriptor[] toSortedArray() {
        // Copies from the OID map only, which holds one definition per OID. Arrays.sort throws
        // ClassCastException unless EventDescriptor is Comparable.
        EventDescriptor[] all = (EventDescriptor[]) byOid.values().toArray(new EventDescriptor[byOid.size()]);
        Arrays.sort(all);
        return all;
    }

    public final void clear() {
        byOid.clear();
        byIndex.clear();
    }
}
