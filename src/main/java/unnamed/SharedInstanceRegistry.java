/*
 * Shares one ValueTracker per node type and column pair, keyed by a list whose equals and hashCode
 * compare element by element.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Allows the caller to share <code>ValueTracker</code> instances.
 */
public final class SharedInstanceRegistry {
    public SharedInstanceRegistry() {
    }

    public final ValueTracker getOrCreate(ConfigNode node, Object column, ArrayValue manager) {
        List key = Arrays.asList(node.getType(), column);
        ValueTracker pt = (ValueTracker) cache.get(key);
        if (pt == null) {
            pt = new ValueTracker();
            cache.put(key, pt);
        }
        // Each call rebinds the tracker's source, so the most recent caller's manager applies to
        // everyone sharing it.
        pt.setSource(manager);
        return pt;
    }

    private Map cache = new HashMap();
}
