/*
 * A mutable Map.Entry whose key and value are fields that subclasses can reach. Its equals,
 * hashCode and toString follow the Map.Entry rules, so it compares equal to entries from any Map
 * implementation.
 */
package unnamed;

import java.util.Map;

/**
 * A map entry that holds its own key and value.
 */
class KeyValueEntry implements Map.Entry {
	protected Object key;
	protected Object value;

	KeyValueEntry(Object key, Object value) {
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
		// Returns the value that was replaced, as Map.Entry.setValue requires.
		Object old = this.value;
		this.value = value;
		return old;
	}

	/**
	 * Equal to any entry with an equal key and value, as Map.Entry asks.
	 */
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof Map.Entry))
			return false;
		Map.Entry other = (Map.Entry) obj;
		Object k = getKey();
		Object v = getValue();
		return (k == null ? other.getKey() == null : k.equals(other.getKey()))
				&& (v == null ? other.getValue() == null : v.equals(other.getValue()));
	}

	public int hashCode() {
		Object k = getKey();
		Object v = getValue();
		// The XOR of the key and value hashes, with null counting as 0, as Map.Entry defines it,
		// so equal entries hash alike.
		return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
	}

	public String toString() {
		// A null key or value prints as "null", for example "a=null".
		return String.valueOf(getKey()) + '=' + String.valueOf(getValue());
	}
}
