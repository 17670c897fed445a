/*
 * Hash entry with previous and next links, so entries can also form a doubly linked order.
 */
package unnamed;

public final class LinkedEntry extends HashEntry {
	protected LinkedEntry previous;
	protected LinkedEntry next;

	protected LinkedEntry(HashEntry chained, int hash, Object key,
			Object value) {
		super(chained, hash, key, value);
	}
}
