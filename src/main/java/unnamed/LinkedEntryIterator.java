/*
 * Iterator over a LinkedEntryMap's circular entry chain, which starts and ends at the map's header
 * entry. next and nextEntry follow the next links, and remove deletes the last entry by key
 * through the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a LinkedEntryMap's entries in the order they were added; next returns the entry itself.
 */
public class LinkedEntryIterator implements Iterator {
	protected final LinkedEntryMap parent;
	protected LinkedEntry last;
	protected LinkedEntry next;

	protected LinkedEntryIterator(LinkedEntryMap parent) {
		this.parent = parent;
		this.next = parent.header.next;
	}

	public boolean hasNext() {
		return next != parent.header;
	}

	protected LinkedEntry nextEntry() {
		if (next == parent.header)
			throw new NoSuchElementException("No next() entry in the iteration");
		last = next;
		// Advances before returning, so removing the returned entry leaves the iterator already on
		// its successor.
		next = next.next;
		return last;
	}

	/**
	 * The entry last returned by next, or null once it has been removed.
	 */
	protected LinkedEntry lastEntry() {
		return last;
	}

	public Object next() {
		return nextEntry();
	}

	public void remove() {
		if (last == null)
			throw new IllegalStateException("remove() can only be called once after next()");
		parent.remove(last.getKey());
		last = null;
	}
}
