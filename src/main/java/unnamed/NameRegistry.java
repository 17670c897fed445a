/*
 * Collects a display name for each ContextId, then writes all of them into a PropertyStore with
 * flushNames. putName takes each name from the object that the key mapper finds. bindName and
 * bindAll hand values or the key mapper to an ObjectRequestSender.
 */
package unnamed;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public final class NameRegistry {
  private final wmt.common.framework.PropertyStore source;
  /**
   * A TreeMap with no comparator, so ContextId keys must be Comparable, and flushNames writes them
   * in sorted order.
   */
  private final SortedMap names;
  private final ProfileKey keyMapper;

  public NameRegistry(wmt.common.framework.PropertyStore source, ProfileKey keyMapper) {
    names = new TreeMap();
    Preconditions.checkNotNull(source);
    this.source = source;
    this.keyMapper = keyMapper;
  }

  public final void clear() {
    names.clear();
  }

  /**
   * Does not empty the map; call clear to start a new collection.
   */
  public final void flushNames() {
    Iterator ids = names.keySet().iterator();
    while (ids.hasNext()) {
      wmt.common.framework.ContextId id = (wmt.common.framework.ContextId)ids.next();
      source.setProperty(id, (String)names.get(id));
    }
  }

  public final void putName(wmt.common.framework.ContextId id, Object[] objects) {
    BaseObject object = ObjectRequestSender.findObject(objects, keyMapper);
    // The object found must be a DisplayStringObject or the cast fails. A null display string is
    // stored as "Unnamed".
    String displayString = ((DisplayStringObject)object).getDisplayString();
    if (displayString == null) {
      displayString = "Unnamed";
    }
    // Each id is expected only once. The check runs only when assertions are enabled; otherwise a
    // second put replaces the name.
    assert !names.containsKey(id);
    names.put(id, displayString);
  }

  public final void bindName(ObjectRequestSender objects, wmt.common.framework.ContextId id) {
    objects.bind(keyMapper, source.getProperty(id));
  }

  public final void bindAll(ObjectRequestSender objects) {
    objects.bindAll(keyMapper);
  }
}
