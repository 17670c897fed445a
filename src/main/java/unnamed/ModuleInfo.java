/*
 * Supplies the export header: populate writes the module's label and type into the caller's map
 * under fixed keys.
 */
package unnamed;

import java.util.Map;

/**
 * The module a performance export is about, written at the head of the export.
 */
public final class ModuleInfo {
    private final ComponentCache cache;
    private final ConfigNode module;

    public ModuleInfo(ComponentCache cache, ConfigNode module) {
        this.cache = cache;
        this.module = module;
    }

    /** Puts the module's name and its context into the map. */
    public final void populate(Map outputData) {
        outputData.put("Module", module.getLabel());
        // Any existing Module and Context entries are replaced, and the type is stored as its
        // String.valueOf text.
        outputData.put("Context", String.valueOf(module.getType()));
    }
}
