/*
 * Abstract Map that forwards every call to the map given at construction, so a subclass can
 * override chosen methods while the rest act directly on that map. keySet, values and entrySet
 * return the delegate's own views, so changes made through them reach the delegate without passing
 * through this class.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class DelegatingMap implements Map {

	protected final Map delegate;

	public DelegatingMap(Map delegate) {
		if (delegate == null)
			throw new IllegalArgumentException("Map must not be null");

		this.delegate = delegate;
	}

	protected final Map getDelegate() {
		return this.delegate;
	}

	public void clear() {
		this.delegate.clear();
	}

	public boolean containsKey(Object key) {
		return this.delegate.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return this.delegate.containsValue(value);
	}

	public Set entrySet() {
		return this.delegate.entrySet();
	}

	public Object get(Object key) {
		return this.delegate.get(key);
	}

	public boolean isEmpty() {
		return this.delegate.isEmpty();
	}

	public Set keySet() {
		return this.delegate.keySet();
	}

	public Object put(Object key, Object value) {
		return this.delegate.put(key, value);
	}

	public void putAll(Map t) {
		this.delegate.putAll(t);
	}

	public Object remove(Object key) {
		return this.delegate.remove(key);
	}

	public int size() {
		return this.delegate.size();
	}

	public Collection values() {
		return this.delegate.values();
	}

	public boolean equals(Object o) {
		// Apart from the identity check, equals, hashCode and toString all come from the delegate,
		// so a wrapper compares equal to, and hashes like, the map it wraps.
		if (o == this)
			return true;

		return this.delegate.equals(o);
	}
	public int hashCode() {
		return this.delegate.hashCode();
	}

	public String toString() {
		return this.delegate.toString();
	}
}
