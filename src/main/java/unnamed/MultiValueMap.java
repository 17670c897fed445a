/*
 * Maps each key to an ArrayList of values that is created on the first add; duplicates are kept,
 * and remove drops only one equal entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class MultiValueMap {
	private HashMap map;
	public MultiValueMap() {
		this.map = new HashMap();
	}
	public final void add(Object key, Object value) {
		List list = (List) this.map.get(key);
		if(list == null) {
			list = new ArrayList();
			this.map.put(key, list);
		}
		list.add(value);
	}
	public final void remove(Object key, Object value) {
		List list = (List) this.map.get(key);
		if(list != null)
			list.remove(value);
	}
	public final List get(Object key) {
		List list = (List) this.map.get(key);
		// Returns a read-only view, so later adds show through; a key whose values were all
		// removed yields an empty list, not null.
		if(list != null)
			return Collections.unmodifiableList(list);
		return null;
	}
	public final void clear() {
		this.map.clear();
	}
}
