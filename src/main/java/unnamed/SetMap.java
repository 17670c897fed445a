/*
 * Keeps a multimap from keys to HashSets and guards every read and write with the monitor of an
 * outside owner object. Callers that also synchronize on that owner see the map and their own
 * state change as one step. setItems merges into a key's set and creates it on first use, put
 * replaces the set outright, and getItems hands back the live set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps each key to a set of items. Every access holds the owner's lock, so the map changes
 * together with the owner's other state.
 */
final class SetMap {
    /**
     * The monitor every method locks; code elsewhere that synchronizes on the same object is
     * excluded from these calls too.
     */
    private final Object owner;
    private final Map sets = new HashMap();

    SetMap(Object owner) {
        this.owner = owner;
    }

    /**
     * Adds the items to the key's set; the set is made (empty, when no items are given) if the key
     * has none yet.
     */
    public final void setItems(Object key, Object[] items) {
        synchronized (owner) {
            Set set = (Set) sets.get(key);
            if (set == null) {
                set = new HashSet();
                sets.put(key, set);
            }
            // Items already in the set are kept once, since a set drops duplicates.
            set.addAll(Arrays.asList(items));
        }
    }

    /**
     * The key's own set, so changes to it change the map; an empty set when the key has none.
     */
    public final Set getItems(Object key) {
        synchronized (owner) {
            final Set set = (Set) sets.get(key);
            // The empty set is the shared immutable one from Collections, so adding to the result
            // for an unknown key throws UnsupportedOperationException and creates no entry.
            return set == null ? Collections.EMPTY_SET : set;
        }
    }

    public final void put(Object key, Set items) {
        synchronized (owner) {
            // The given set itself is stored and replaces any earlier set for the key.
            sets.put(key, items);
        }
    }

    /** True when the key had a set. */
    public final boolean remove(Object key) {
        synchronized (owner) {
            return sets.remove(key) != null;
        }
    }

    public final boolean contains(Object key) {
        synchronized (owner) {
            return sets.containsKey(key);
        }
    }

    /** A copy of the keys, so the caller may walk it while the map changes. */
    public final Set keys() {
        synchronized (owner) {
            return new HashSet(sets.keySet());
        }
    }

    public final int size() {
        synchronized (owner) {
            return sets.size();
        }
    }

    public final void clear() {
        synchronized (owner) {
            sets.clear();
        }
    }
}
