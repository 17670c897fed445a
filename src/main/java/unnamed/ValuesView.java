/*
 * Live collection over an OrderedMap's values. size, contains and clear go straight to the map,
 * and iteration walks the map's entry set.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

final class ValuesView extends AbstractCollection {
	 private final OrderedMap map;

	 ValuesView(OrderedMap map) {
	    this.map = map;
	 }

	 public final int size() {
	    return this.map.size();
	 }

	 public final boolean contains(Object key) {
	    return this.map.containsValue(key);
	 }

	 public final void clear() {
	    this.map.clear();
	 }

	 public final Iterator iterator() {
	    return new ValuesViewIterator(this, this.map.entrySet().iterator());
	 }
}
