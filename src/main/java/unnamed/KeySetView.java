package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A live set view of an EntryHashMap's keys: changes go straight through to the map.
 */
public final class KeySetView extends AbstractSet {

  private EntryHashMap map;

  protected KeySetView(EntryHashMap map) {
    this.map = map;
  }

  public final int size() {
    return this.map.size();
  }

  public final void clear() {
    this.map.clear();
  }

  public final boolean contains(Object obj) {
    return this.map.containsKey(obj);
  }

  public final boolean remove(Object key) {
    // Reports whether the key was present before removing it, as Set.remove requires.
    boolean status = this.map.containsKey(key);
    this.map.remove(key);
    return status;
  }

  public final Iterator iterator() {
    return this.map.keyIterator();
  }

}
