/*
 * Key set that reads through to an OrderedMap instead of copying it: size, contains and clear go
 * to the map, and iteration wraps the map's entry iterator to yield keys.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live key view: size, lookup, clear and iteration all go straight to the backing map, so no copy
 * is kept.
 */
final class OrderedMapKeySetView extends AbstractSet {

  private final OrderedMap map;

  OrderedMapKeySetView(OrderedMap map) {
    this.map = map;
  }

  @Override
  public final int size() {
    return this.map.size();
  }

  @Override
  public final boolean contains(Object key) {
    return this.map.containsKey(key);
  }

  @Override
  public final void clear() {
    // Clearing the view empties the whole backing map, values included.
    this.map.clear();
  }

  @Override
  public final Iterator iterator() {
    // Keys come from walking the entry set, so they follow the map's entry order.
    return new OrderedMapKeyIterator(this, this.map.entrySet().iterator());
  }
}
