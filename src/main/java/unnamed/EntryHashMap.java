/*
 * An abstract hash map whose entries live in an array of singly chained buckets. Lookups, put and
 * remove go through hash, indexFor and keyEquals. The subclass supplies the state that initHeader
 * sets up, entry creation and linking through the protected hooks, and the iterators behind the
 * entry, key and value views. count and threshold drive growth: a put that brings count up to
 * threshold doubles the table.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A hash map over a table of chained buckets. The subclass makes the entries, links them in and
 * out, and gives the iterators its views walk.
 */
public abstract class EntryHashMap extends AbstractMap implements Cloneable {
    /**
     * The table length must be a power of two, because indexFor masks with the length minus one.
     */
    protected transient HashEntry[] table;
    protected transient int count;
    protected transient float loadFactor;
    /**
     * This is the count at which a put grows the table; resize sets it to capacity times load
     * factor.
     */
    protected transient int threshold;

    protected EntryHashMap() {
        // 16 buckets at 0.75 give the threshold 12, so the twelfth new key doubles the table to 32
        // and raises the threshold to 24.
        this(16, 0.75f, 12);
    }

    protected EntryHashMap(int initialCapacity, float loadFactor, int threshold) {
        this.loadFactor = loadFactor;
        this.threshold = threshold;
        this.table = new HashEntry[initialCapacity];
        initHeader();
    }

    /**
     * Sets up what the subclass keeps beside the table; called whenever a new table is made.
     */
    protected abstract void initHeader();

    protected abstract Iterator entryIterator();

    protected abstract Iterator keyIterator();

    protected abstract Iterator valueIterator();

    /**
     * Mixes the high bits of hashCode into the low bits, since indexFor keeps only the low bits; a
     * null key hashes as 0.
     */
    protected int hash(Object key) {
        int h = key == null ? 0 : key.hashCode();
        h += ~(h << 9);
        h ^= (h >>> 14);
        h += (h << 4);
        h ^= (h >>> 10);
        return h;
    }

    /**
     * Masking keeps only the low bits: hash 37 in a table of 16 gives 37 & 15 = 5.
     */
    protected int indexFor(int hash, int length) {
        return hash & (length - 1);
    }

    protected boolean keyEquals(Object key1, Object key2) {
        return key1 == key2 || (key1 != null && key1.equals(key2));
    }

    protected boolean valueEquals(Object value1, Object value2) {
        return value1 == value2 || (value1 != null && value1.equals(value2));
    }

    protected HashEntry getEntry(Object key) {
        int hash = hash(key);
        // The stored hash is compared first, so equals is called only on entries whose hashes
        // match.
        for (HashEntry e = table[indexFor(hash, table.length)]; e != null; e = e.chained) {
            if (e.hash == hash && keyEquals(key, e.key))
                return e;
        }
        return null;
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public Object get(Object key) {
        HashEntry e = getEntry(key);
        return e == null ? null : e.getValue();
    }

    public boolean containsKey(Object key) {
        return getEntry(key) != null;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < table.length; i++) {
            for (HashEntry e = table[i]; e != null; e = e.chained) {
                if (valueEquals(value, e.getValue()))
                    return true;
            }
        }
        return false;
    }

    public Object put(Object key, Object value) {
        int hash = hash(key);
        int index = indexFor(hash, table.length);
        // An existing key keeps its entry and takes the new value, and the result is what setValue
        // returns.
        for (HashEntry e = table[index]; e != null; e = e.chained) {
            if (e.hash == hash && keyEquals(key, e.key))
                return e.setValue(value);
        }
        // The new entry is chained to the bucket's current head and then becomes the head, so the
        // newest entries come first.
        linkEntry(newEntry(table[index], hash, key, value), index);
        count++;
        if (count >= threshold)
            resize(table.length * 2);
        return null;
    }

    public Object remove(Object key) {
        int hash = hash(key);
        int index = indexFor(hash, table.length);
        HashEntry previous = null;
        // previous trails e by one link, so removeEntry can splice e out of the middle of a chain.
        for (HashEntry e = table[index]; e != null; previous = e, e = e.chained) {
            if (e.hash == hash && keyEquals(key, e.key)) {
                Object old = e.getValue();
                removeEntry(e, index, previous);
                count--;
                return old;
            }
        }
        return null;
    }

    public void clear() {
        // The table keeps its length, and the threshold is unchanged.
        Arrays.fill(table, null);
        count = 0;
    }

    /**
     * Hooks for the subclass: it may make its own entry type and add each entry to its own links
     * while the entry is placed in its bucket.
     */
    protected HashEntry newEntry(HashEntry nextEntry, int hashCode, Object key, Object value) {
        return new HashEntry(nextEntry, hashCode, key, value);
    }

    protected void linkEntry(HashEntry entry, int index) {
        table[index] = entry;
    }

    protected void removeEntry(HashEntry entry, int index, HashEntry previousEntry) {
        if (previousEntry == null)
            table[index] = entry.chained;
        else
            previousEntry.chained = entry.chained;
    }

    /**
     * Moves every entry into a table of the new capacity; the subclass's own links are kept.
     */
    private void resize(int capacity) {
        // Entries are moved, not copied, and placed by their stored hash, so no key's hashCode is
        // called again; entries that share a new bucket end up in reverse order.
        HashEntry[] old = table;
        HashEntry[] fresh = new HashEntry[capacity];
        for (int i = 0; i < old.length; i++) {
            HashEntry e = old[i];
            while (e != null) {
                HashEntry chained = e.chained;
                int index = indexFor(e.hash, capacity);
                e.chained = fresh[index];
                fresh[index] = e;
                e = chained;
            }
        }
        table = fresh;
        // Growing from 16 to 32 at 0.75 gives a new threshold of 24.
        threshold = (int) (capacity * loadFactor);
    }

    /**
     * Each call makes a new view over this map.
     */
    public Set entrySet() {
        return new MapEntrySet(this);
    }

    public Set keySet() {
        return new KeySetView(this);
    }

    public Collection values() {
        return new ValuesCollection(this);
    }

    /**
     * A copy with its own table and links, filled in this map's order.
     */
    public Object clone() {
        try {
            // super.clone copies the fields, so the table would be shared. A new empty table, a
            // zero count and a fresh header are set before putAll copies each entry through put.
            EntryHashMap cloned = (EntryHashMap) super.clone();
            cloned.table = new HashEntry[table.length];
            cloned.count = 0;
            cloned.initHeader();
            cloned.putAll(this);
            return cloned;
        } catch (CloneNotSupportedException ex) {
            // Object.clone throws this only for classes that do not implement Cloneable, and this
            // class does.
            throw new InternalError(ex.toString());
        }
    }
}
