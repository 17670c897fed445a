/*
 * Adds to KeyValueEntry a stored hash and a link to another entry, both protected fields that the
 * constructor sets along with the key and value.
 */
package unnamed;

/**
 * An entry of an EntryHashMap: its key, value and hash, chained to the next entry of the same
 * bucket.
 */
public class HashEntry extends KeyValueEntry {
	protected HashEntry chained;
	protected int hash;

	protected HashEntry(HashEntry chained, int hash, Object key, Object value) {
		super(key, value);
		this.chained = chained;
		this.hash = hash;
	}
}
