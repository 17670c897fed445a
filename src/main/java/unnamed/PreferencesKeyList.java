/*
 * Settings source holding a name and a list of preference key names. It is built either from a
 * given list or from the keys of a Preferences node, and load writes the keys back as entries with
 * empty values. Equality and hashing treat the keys as a sorted set together with the name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class PreferencesKeyList
  implements SettingsSource
{
  public PreferencesKeyList(String name, List items)
  {
    this.name = name;
    this.items.addAll(items);
  }
  
  public PreferencesKeyList(Preferences prefs) {
    name = prefs.name();
    try {
      // If reading the keys fails, the trace is printed and the list stays empty, because keys()
      // throws before addAll runs.
      items.addAll(Arrays.asList(prefs.keys()));
    } catch (BackingStoreException e) {
      e.printStackTrace();
    }
  }
  
  public final boolean isValidKey(String key) {
    return items.contains(key);
  }
  
  public final List getEntries() {
    // Returns the live list, so changes a caller makes to it change this object, and its equality
    // and hash.
    return items;
  }
  
  public final void load(Preferences prefs) {
    try {
      // Clearing first means the node afterwards holds exactly the listed keys; if a later put
      // fails, the trace is printed and the node may be left partly written.
      prefs.clear();
      
      Iterator itr = items.iterator();
      while (itr.hasNext()) {
        String key = (String)itr.next();
        prefs.put(key, "");
      }
    } catch (BackingStoreException e) {
      e.printStackTrace();
    }
  }
  
  public final String getName() {
    return name;
  }
  
  public final boolean isEnabled() {
    // Always false, for every instance.
    return false;
  }
  
  public final boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    PreferencesKeyList other = (PreferencesKeyList)o;
    
    if (name != null ? !name.equals(other.name) : other.name != null) {
      return false;
    }
    
    if ((items == null) || (other.items == null))
    {

      if (items == other.items) {
        return true;
      }
      return false;
    }
    
    // Comparing sorted sets ignores order and duplicates: items [a, b, a] equal items [b, a] when
    // the names match.
    return new TreeSet(items).equals(new TreeSet(other.items));
  }
  


  /**
   * Hashes the items as a sorted set, so order and duplicates are ignored, as in equals.
   */
  public final int hashCode()
  {
    int itemsSum = items != null ? new TreeSet(items).hashCode() : 0;
    int result = itemsSum * 31;
    result += (name != null ? name.hashCode() : 0);
    return result;
  }
  
  private final List items = new ArrayList();
  private final String name;
}
