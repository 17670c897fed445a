/*
 * Pairs bindings with hosts in both directions; bind writes both maps, while lookup reads only the
 * forward one. Binding a key again replaces its host but leaves the old host's reverse entry in
 * place.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.Component2;

public final class ReferenceMap {
    private Map forwardMap = new HashMap();
    private Map reverseMap = new HashMap();

    public final void bind(Component2 binding, ComponentHost host) {
        this.forwardMap.put(binding, host);
        this.reverseMap.put(host, binding);
    }

    public final ComponentHost lookup(Component2 binding) {
        return (ComponentHost) this.forwardMap.get(binding);
    }
}
