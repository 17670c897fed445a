/*
 * Groups Swing components under circuit-bundle keys so that each group can be switched on or off
 * together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

public final class KeyedEnabler {
    /**
     * Maps each key to the list of components added under it; the same component may be added
     * twice.
     */
    private Map componentsByKey = new HashMap();

    public final void clear() {
        this.componentsByKey.clear();
    }

    public final void addComponent(CircuitBundle key, JComponent component) {
        List components;
        if ((components = (List) this.componentsByKey.get(key)) == null) {
            components = new ArrayList();
            this.componentsByKey.put(key, components);
        }
        components.add(component);
    }

    /**
     * Each registered key's components are enabled when the key is in keys and disabled otherwise,
     * matched by the keys' equals and hashCode. An empty array disables every group, and keys with
     * no components are ignored.
     */
    public final void setEnabledFor(CircuitBundle[] keys) {
        HashSet active = new HashSet(Arrays.asList(keys));
        List components;
        for (CircuitBundle key : (Set<CircuitBundle>) this.componentsByKey.keySet()) {
            components = (List) this.componentsByKey.get(key);
            KeyedEnabler.setAllEnabled(components, active.contains(key));
        }

    }

    public final void enableAll() {
        for (List components : (Collection<List>) this.componentsByKey.values()) {
            KeyedEnabler.setAllEnabled(components, true);
        }
    }

    private static void setAllEnabled(List components, boolean enabled) {
        for (JComponent component : (List<JComponent>) components) {
            component.setEnabled(enabled);
        }
    }
}
