package unnamed;

import java.util.HashMap;
import java.util.Map;

final class ProtocolTypeRegistry
{
  private final Map map = new HashMap();
  
  /**
   * A later registration under the same key replaces the earlier one; lookup returns null for
   * unknown keys.
   */
  public final void register(String key, ProtocolType value) {
    map.put(key, value);
  }
  
  public final ProtocolType lookup(String key) {
    return (ProtocolType)map.get(key);
  }
}
