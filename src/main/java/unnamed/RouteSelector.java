/*
 * Builds a fixed set of linked value sources for one config node once, at construction, and
 * exposes them through getters. The state list holds the three modulations in STATES, and
 * transition narrows it with Modulation.comparator between the INITIAL and UPPER constants. The
 * stream joins the node's maximum-modulation setting, converted and paired with transition, with a
 * condition built from the capability capacity and last-index counters and with the constant
 * DEFAULT value. The fallback runs the node's selected settings through a ValueTransformer that
 * receives this selector.
 */
package unnamed;

import java.util.Arrays;
import java.util.TreeSet;

public final class RouteSelector {

    public RouteSelector(ComponentCache cache, ConfigNode node) {
        ConstantValue upperValue = new ConstantValue(Modulation.UPPER);
        TreeSet passthroughSet = new TreeSet(Arrays.asList(new Modulation[] {
            Modulation.DEFAULT
        }));
        
        // The last-index value is fetched from the cache for this node's port and fed, together
        // with the per-type capacity, into the counter sequence that the level filter and the
        // availability check share.
        BoundInstance lastIndexKey = BoundInstance.ofPortDefault(node, MibObjectRegistry.unityRmConfigCapabilityLastIndex);
        ArrayValue lastIndex = cache.getOrCreateValue(lastIndexKey);
        
        CounterSequence sequence = new CounterSequence(cache.lookup(node.getType(), MibObjectRegistry.unityRmConfigCapabilityCapacity), lastIndex);
        
        // The level filter with threshold 0 and AlarmAvailability form the condition handed to the
        // ConditionalSource below.
        MinimumLevelFilter alarm = new MinimumLevelFilter(sequence, 0);
        CompositeSource4 filter = new CompositeSource4(alarm, new AlarmAvailability(this, sequence));
        this.state = new EnumValueList(RouteSelector.STATES);
        
        this.initialValue = new ConstantValue(Modulation.INITIAL);
        this.transition = new RangeFilteredList(Modulation.comparator, this.initialValue, upperValue, this.state);
        
        ArrayValue maxModulation = cache.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.amConfigMaxModulation));
        DataSource conversion;
        
        // The raw maximum-modulation integer is converted through Modulation.modulationSetting
        // before it is listened to alongside transition.
        conversion = new DataSource(maxModulation, new IntegerValueConverter(Modulation.modulationSetting));
        ListenableValue listenable = new ListenableValue(conversion, this.transition);
        ConditionalSource conditional = new ConditionalSource(filter, listenable, RouteSelector.DEFAULT_TRANSITION);
        this.stream = conditional;
        
        // conversion is reused here for the second source; stream already holds the first, so
        // reassigning the local does not affect it.
        conversion = new DataSource(SelectedSettings.createItemModel(cache, node), new ValueTransformer(this));
        this.fallback = conversion;
    }

    public final ArrayValue getInitialValue() {
        return this.initialValue;
    }

    public final IndexedStore getState() {
        return this.state;
    }

    public final ArrayValue getStream() {
        return this.stream;
    }

    public final IndexedStore getTransition() {
        return this.transition;
    }

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    public static Modulation[] getAllStates() {
        return RouteSelector.STATES;
    }

    public final ArrayValue getFallback() {
        return this.fallback;
    }

    private final ArrayValue fallback;
    private final IndexedStore state;
    private final ArrayValue initialValue;
    private final ArrayValue stream;
    private final IndexedStore transition;
    private static final Modulation[] STATES = {
        Modulation.INITIAL, Modulation.INTERMEDIATE, Modulation.MAXIMUM
    };
    private static final ConstantValue DEFAULT_TRANSITION = new ConstantValue(Modulation.DEFAULT);
}
