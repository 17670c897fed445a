package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of {@link ListenerBinding}s keyed by raw value.
 */
public final class RawBindingRegistry {
    /**
     * Each raw value maps to exactly one binding; a repeated raw replaces the earlier binding.
     */
    Map bindingsByRaw = new HashMap();
    PrioritizedMultiMap registry = new PrioritizedMultiMap();

    /**
     * @param raws the raw values to register
     */
    public RawBindingRegistry(ArrayValue[] raws) {
        for (int i = 0; i < raws.length; i++) {
            ListenerBinding binding = new ListenerBinding(this, raws[i]);
            bindingsByRaw.put(raws[i], binding);
        }
    }

    /**
     * Return the binding for the specified raw value.
     *
     * @param d a registered raw value
     * @return the binding
     * @throws IllegalStateException if the raw value is not registered
     */
    public final ListenerBinding getBinding(ArrayValue d) {
        ListenerBinding binding =
                (ListenerBinding) bindingsByRaw.get(d);
        // Unknown raw values fail fast rather than returning null.
        if (binding == null) throw new IllegalStateException("Raw Not Registered");
        return binding;
    }

    /**
     * Applies the binding-level step to every registered binding in hash order.
     */
    static void attachWrappedListeners(RawBindingRegistry registry) {
        for (ListenerBinding binding : (Collection<ListenerBinding>) registry.bindingsByRaw.values()) {
            ListenerBinding.attachWrappedListener(binding);
        }
    }

    /**
     * The paired step over all bindings, again in no fixed order.
     */
    static void detachWrappedListeners(RawBindingRegistry registry) {
        for (ListenerBinding binding : (Collection<ListenerBinding>) registry.bindingsByRaw.values()) {
            ListenerBinding.detachWrappedListener(binding);
        }
    }
}
