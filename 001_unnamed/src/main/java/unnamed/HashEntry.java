package unnamed;

import java.util.Map;

/**
 * An entry of an EntryHashMap: its key, value and hash, chained to the next entry of the same
 * bucket.
 */
public class HashEntry implements Map.Entry {
	protected HashEntry chained;
	protected int hash;
	protected Object key;
	protected Object value;

	protected HashEntry(HashEntry chained, int hash, Object key, Object value) {
		this.chained = chained;
		this.hash = hash;
		this.key = key;
		this.value = value;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public Object setValue(Object value) {
		Object old = this.value;
		this.value = value;
		return old;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof Map.Entry))
			return false;
		Map.Entry other = (Map.Entry) obj;
		return (key == null ? other.getKey() == null : key.equals(other.getKey()))
				&& (value == null ? other.getValue() == null : value.equals(other.getValue()));
	}

	public int hashCode() {
		return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
	}

	public String toString() {
		return String.valueOf(key) + '=' + String.valueOf(value);
	}
}
