/*
 * Maps each Displayable key to a ConditionGroup of Checkable entries. getSortedKeys returns every
 * key sorted and caches the array until addEntry adds a new key. refreshKeys rebuilds the sorted
 * array of keys whose groups are all met, stores it as emptyKeys and reports whether it changed.
 * Keys must be mutually Comparable for Collections.sort.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.Displayable;

public final class KeyedSetMap {
    
    private final Map map = 
        new HashMap();
    /**
     * Null means the sorted key array must be rebuilt on the next getSortedKeys call.
     */
    private Displayable[] cachedKeys = null;
    
    private Displayable[] emptyKeys = new Displayable[0];

    public final Displayable[] getSortedKeys() {
        if (cachedKeys == null) {
            List list = new ArrayList(this.map.keySet());
            Collections.sort(list);
            this.cachedKeys = (Displayable[])list.toArray(new Displayable[list.size()]);
        }
        return cachedKeys;
    }

    public final Displayable[] getEmptyKeys() {
        return this.emptyKeys;
    }

    public final boolean refreshKeys() {
        List list = new ArrayList();
        for (final Iterator iterator = this.map.keySet().iterator(); iterator.hasNext();) {
            Displayable key = (Displayable) iterator.next();
            ConditionGroup group = (ConditionGroup) this.map.get(key);
            if (group.allMet()) {
                list.add(key);
            }
        }
        Collections.sort(list);
        Displayable[] newEmptyKeys = (Displayable[])list.toArray(new Displayable[list.size()]);
        // Compared before replacing. If the same keys come back in the same order, the method
        // returns false.
        final boolean changed = !Preconditions.equalArrays(newEmptyKeys, this.emptyKeys);
        this.emptyKeys = newEmptyKeys;
        return changed;
    }

    public final void addEntry(Displayable key, Checkable entry) {

        ConditionGroup group;
        if (!this.map.containsKey(key)) {
            group = new ConditionGroup();
            map.put(key, group);
            // The cache is cleared only for a new key, because adding to an existing group leaves
            // the key set unchanged.
            cachedKeys = null;
        } else {
            group = (ConditionGroup) map.get(key);
        }

        group.add(entry);
    }
}
