/*
 * Entries come in the order of the keys list given at construction, and each next builds a fresh
 * MapValueEntry for its key.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Walks an OrderedMap's keys list and returns for each key an entry that reads and writes the map.
 */
final class OrderedEntryIterator implements Iterator {
	private final OrderedMap map;
	private final Iterator keys;
	private Object lastKey;

	OrderedEntryIterator(OrderedMap map, List keys) {
		this.map = map;
		this.keys = keys.iterator();
	}

	public final boolean hasNext() {
		return keys.hasNext();
	}

	public final Object next() {
		lastKey = keys.next();
		return new MapValueEntry(map, lastKey);
	}

	/**
	 * Drops the key from the list and its mapping from the wrapped map.
	 */
	public final void remove() {
		// The key leaves the list before the map, so remove without a preceding next fails in the
		// list iterator before the map is touched.
		keys.remove();
		map.getDelegate().remove(lastKey);
	}
}
