/*
 * Keeps the superclass hash table for lookups and also threads every entry into a circular doubly
 * linked list around a sentinel header. New entries are appended at the tail, which gives
 * insertion order, and removal unlinks an entry before the table drops it. containsValue and the
 * iterators follow this list rather than the buckets, and an empty map returns shared default
 * objects.
 */
package unnamed;

import java.util.Iterator;

/**
 * A hash map that also keeps its entries in a doubly linked list,
 * so that iteration follows the order in which entries were added.
 * @see EntryHashMap
 */

public class LinkedEntryMap extends EntryHashMap implements ModelProvider {
    /**
     * Sentinel node of the circular list: header.next is the oldest entry and header.previous the
     * newest. The list is empty when both point back to header.
     */
    protected transient LinkedEntry header;

    protected LinkedEntryMap() {
    }

    protected LinkedEntryMap(int maxSize, float loadFactor, int maxKeyCount) {
        super(16, loadFactor, 12);
    }

    /**
     * header stays null until this runs, and containsValue, clear, linkEntry and removeEntry all
     * dereference it.
     */
    protected final void initHeader() {
        header = new LinkedEntry(null, -1, null, null);
        header.previous = header.next = header;
    }

    /**
     * Walks the list, not the table, so cost grows with the number of entries; null is matched by
     * identity and other values through valueEquals.
     */
    public boolean containsValue(Object value) {

        if (value == null) {
            for (LinkedEntry e = header.next; e != header;
                 e = e.next)
                if (e.getValue() == null)
                    return true;
        } else {
            for (LinkedEntry e = header.next; e != header;
                 e = e.next)
                if (valueEquals(value, e.getValue()))
                    return true;
        }
        return false;
    }

    public void clear() {
        super.clear();

        // After the table is cleared, the sentinel points back at itself so the list no longer
        // reaches the removed entries.
        header.previous = header.next = header;
    }

    protected final void linkEntry(HashEntry entry, int index) {
        LinkedEntry newEntry = (LinkedEntry) entry;
        // Appends at the tail. Example: with header and A linked, adding B sets B.next to header,
        // B.previous to A, A.next to B and header.previous to B.
        newEntry.next = header;
        newEntry.previous = header.previous;
        header.previous.next = newEntry;
        header.previous = newEntry;

        table[index] = entry;
    }

    protected final HashEntry newEntry(HashEntry nextEntry,
                                                     int hashCode, Object key, Object value) {
        return new LinkedEntry(nextEntry, hashCode, key, value);
    }

    protected final void removeEntry(HashEntry entry,
                                                          int index,
                                                          HashEntry previousEntry) {

        LinkedEntry e = (LinkedEntry) entry;

        // Unlinks from the list and nulls the links before the superclass removes the entry from
        // its bucket.
        e.previous.next = e.next;
        e.next.previous = e.previous;
        e.next = null;
        e.previous = null;

        super.removeEntry(entry, index, previousEntry);
    }


    public final CompositeSource3 entrySetView() {
        // An empty map returns the shared DEFAULT_STORE instead of allocating a new view.
        if (this.count == 0)
            return DefaultServices.DEFAULT_STORE;
        else
            return new EntryIterator2(this);
    }

    public final CompositeSource3 getModel() {
        if (this.count == 0)
            return DefaultServices.DEFAULT_STORE;
        else
            return new EntryIterator2(this);
    }

    protected final Iterator entryIterator() {
        // An empty map returns the shared DEFAULT_TIMER iterator; otherwise a new iterator follows
        // the linked order.
        if (size() == 0)
            return DefaultServices.DEFAULT_TIMER;
        else
            return new LinkedEntryIterator(this);
    }

    protected final Iterator keyIterator() {
        if (size() == 0)
            return DefaultServices.DEFAULT_TIMER;
        else
            return new LinkedMapKeyIterator(this);
    }

    protected final Iterator valueIterator() {
        if (size() == 0)
            return DefaultServices.DEFAULT_TIMER;
        else
            return new ValueIterator(this);
    }

}
