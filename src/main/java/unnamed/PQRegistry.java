/*
 * Both methods synchronize on the registry instance, so calls from different threads never use the
 * HashMap at the same time.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a value by the key it was registered under; a later registration replaces an earlier one.
 */
public final class PQRegistry {
    private final Map entries = new HashMap();

    public final synchronized void register(String key, Object value) {
        entries.put(key, value);
    }

    public final synchronized Object lookup(String key) {
        // Returns null both for a key never registered and for one registered with a null value.
        return entries.get(key);
    }
}
