/*
 * Set view over an EntryHashMap's entries. size, clear and remove act on the map directly,
 * iteration comes from the map's entryIterator, and membership is decided by key alone.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** 
 * Set of map entries used to allow interaction with the entry collection
 */
public final class MapEntrySet extends AbstractSet {
	private EntryHashMap map;

	protected MapEntrySet(EntryHashMap entries) {
		map = entries;
	}

	public final int size() {
		return map.size();
	}

	public final void clear() {
		map.clear();
	}

	/**
	 * Only the key is checked, so an entry with a different value still counts as contained if the
	 * map holds its key; anything that is not a Map.Entry, null included, returns false.
	 */
	public final boolean contains(Object target) {
		if (target instanceof Map.Entry) {
			return map.containsKey(((Map.Entry) target).getKey());
		}
        return false;
	}

	public final boolean remove(Object target) {
		if (!(target instanceof Map.Entry)) {
			return false;
		}
		Map.Entry entry;
		Object key = (entry = (Map.Entry) target).getKey();
		// The result reflects whether the key was present before removal, whatever the entry's
		// value.
		boolean found = map.containsKey(key);
		map.remove(key);
		return found;
	}

	public final Iterator iterator() {
		return map.entryIterator();
	}
}
