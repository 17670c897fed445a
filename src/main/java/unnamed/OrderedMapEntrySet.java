/*
 * Removal and clear go through the OrderedMap, so its keys list stays in step. Membership tests,
 * equals, hashCode and toString use the wrapped map's own entry set instead. toString may
 * therefore show the wrapped map's order, not the keys-list order the iterator follows.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry-set view of an OrderedMap. Queries go to the inner map's entry set, and iteration follows
 * the keys list.
 */
final class OrderedMapEntrySet extends AbstractSet {

	private final OrderedMap map;
	private final List keys;
	/**
	 * Null until entries() first runs.
	 */
	private Set entrySetView;

	public OrderedMapEntrySet(OrderedMap parent, List keys) {
		map = parent;
		this.keys = keys;
	}

	/**
	 * The inner entry set is fetched once and reused by later calls.
	 */
	private Set entries() {
		if (entrySetView == null) {
			entrySetView = map.getDelegate().entrySet();
		}
		return entrySetView;
	}

	public final int size() {
		return map.size();
	}

	public final boolean isEmpty() {
		return map.isEmpty();
	}

	public final boolean contains(Object object) {
		return entries().contains(object);
	}

	public final boolean containsAll(Collection collection) {
		return entries().containsAll(collection);
	}

	/**
	 * Only the key is matched. An entry with the same key but a different value still removes the
	 * mapping.
	 */
	public final boolean remove(Object object) {
		if (!(object instanceof Map.Entry))
			return false;

		Object key = ((Map.Entry) object).getKey();
		// A key missing from the wrapped map returns false without touching the keys list.
		if (!map.getDelegate().containsKey(key)) {
			return false;
		} else {
			// Removes through the parent map rather than through the inner entry set.
			map.remove(key);
			return true;
		}
	}

	public final void clear() {
		map.clear();
	}

	public final boolean equals(Object object) {
		// Compares through the wrapped entry set, so equality treats entries as a set and ignores
		// the keys-list order.
		if (object == this)
			return true;
		else
			return entries().equals(object);
	}

	public final int hashCode() {
		return entries().hashCode();
	}

	public final String toString() {
		return entries().toString();
	}

	public final Iterator iterator() {
		return new OrderedEntryIterator(map, keys);
	}
}
