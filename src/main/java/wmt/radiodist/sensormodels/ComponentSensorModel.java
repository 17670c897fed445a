/*
 * Keeps two BoundsPair tables, first and second, keyed by the components of a ComponentSetView;
 * each pair holds a Version for instance 1 and one for instance 2. When dependants are ready, both
 * tables are cleared and a ModelBroadcaster is refilled. The new members are handlers from one
 * SensorValueHandler per component, instance and table. Rate and active changes go to the
 * broadcaster, and start resets it. getChannelMappings joins each component's address with both of
 * its pairs. Lookups and stores throw for components the source set does not hold.
 */
package wmt.radiodist.sensormodels;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ArgumentChecks;
import unnamed.ComponentSetView;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ModelBroadcaster;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.Version;
import wmt.common.sensormodels.BoundsPair;
import wmt.common.sensormodels.ChannelMapping;
import wmt.common.sensormodels.ChannelMappingSet;
import wmt.common.sensormodels.ControllableSensorInterface;

/**
 * Keeps two values for each instance of every component of a component set.
 */
public final class ComponentSensorModel extends wmt.common.framework.TimedComponent implements ControllableSensorInterface
{
    /**
     * Holds the value handlers as members; its level and enabled state follow the rate and active
     * state.
     */
    private final ModelBroadcaster lock;
    final ExecutionHook framework;
    final HasRenderer sensorContext;
    private final ComponentSetView componentSource;
    /**
     * Entries are made only on the first store for a component; the getters return a fresh empty
     * pair for a missing one without storing it.
     */
    private final Map firstValues;
    private final Map secondValues;

    /**
     * Create a new sensor for the given measurement component source and scope.
     */
    public ComponentSensorModel(wmt.common.framework.Descriptor descriptor, ExecutionHook framework, HasRenderer sensorContext, ComponentSetView componentSource) {
        super(descriptor);
        lock = new ModelBroadcaster();
        firstValues = new HashMap();
        secondValues = new HashMap();
        ArgumentChecks.checkNotNull(componentSource);
        this.componentSource = componentSource;
        addDependant((wmt.common.framework.ConnectionHandler) this.componentSource);
        this.framework = framework;
        this.sensorContext = sensorContext;
    }

    /**
     * @inheritDoc
     */
    protected final void onRateChanged(int i) {
        lock.setLevel(i);
    }

    /**
     * @inheritDoc
     */
    protected final void onActiveChanged(boolean z) {
        lock.setEnabled(z);
    }

    /**
     * @inheritDoc
     */
    protected final void doStart() {
        lock.reset();
        // Its polls run: the sensor is usable now, each version read comes in as a change.
        markUpdated();
    }

    /**
     * @inheritDoc
     */
    protected final void describe() {
        lock.refresh();
    }

    /**
     * @inheritDoc
     */
    protected final void onDependantsReady() {
        // Cleared first so values of components no longer in the set are dropped; the broadcaster
        // members are then rebuilt to match the current set.
        firstValues.clear();
        secondValues.clear();
        PhysicalComponent components[] = getItems2();
        lock.clearMembers();
        for (int i = 0; i < components.length; i++) {
            PhysicalComponent component = components[i];
            // Four handlers per component, instances 1 and 2 for each of the two tables; e.g.
            // three components give twelve members.
            for (int instance = 1; instance <= 2; instance++) {
                SensorValueHandler first = new SensorValueHandler(this, component, true, instance);
                lock.addMember(first.getHandler());
                SensorValueHandler second = new SensorValueHandler(this, component, false, instance);
                lock.addMember(second.getHandler());
            }
        }

        // Runs after the rebuild, so the base class sees the new members in place.
        super.onDependantsReady();
    }

    /**
     * Returns the components of the source set.
     */
    public final PhysicalComponent[] getItems2() {
        // Read on every call, so checkComponent and getChannelMappings follow the set as it is
        // now.
        return componentSource.getText();
    }

    /**
     * @inheritDoc
     */
    public final BoundsPair getFirstValue(PhysicalComponent component) {
        checkComponent(component);
        if (!firstValues.containsKey(component)) {
            // The empty pair is not put into the map, so changing it has no effect on later reads.
            return new BoundsPair();
        } else {
            return (BoundsPair) firstValues.get(component);
        }
    }

    /**
     * @inheritDoc
     */
    public final BoundsPair getSecondValue(PhysicalComponent component) {
        checkComponent(component);
        if (!secondValues.containsKey(component)) {
            return new BoundsPair();
        } else {
            return (BoundsPair) secondValues.get(component);
        }
    }

    /**
     * @inheritDoc
     */
    public final ChannelMappingSet getChannelMappings() {
        ChannelMappingSet mappings = new ChannelMappingSet();
        PhysicalComponent components[] = getItems2();
        for (int i = 0; i < components.length; i++) {
            PhysicalComponent component = components[i];
            // One mapping per component in source order; components with no stored values get
            // empty pairs.
            mappings.add(new ChannelMapping(component.getAddress(), getFirstValue(component), getSecondValue(component)));
        }

        return mappings;
    }

    /**
     * Attempts to record a value in the first table.
     */
    protected final void addFirstValue(PhysicalComponent component, int i, Version y) {
        storeValue(firstValues, component, i, y);
    }

    /**
     * Attempts to record a value in the second table.
     */
    protected final void addSecondValue(PhysicalComponent component, int i, Version y) {
        storeValue(secondValues, component, i, y);
    }

    /**
     * Record a value for the given key.
     */
    private void storeValue(Map map, PhysicalComponent component, int i, Version y) {
        ArgumentChecks.checkPair(map, y);
        checkComponent(component);
        BoundsPair bounds;
        // The pair is created and stored on the first value for a component, then filled slot by
        // slot on later calls.
        if ((bounds = (BoundsPair) map.get(component)) == null) {
            bounds = new BoundsPair();
            map.put(component, bounds);
        }
        // Only instances 1 and 2 are stored; any other i throws, e.g. i = 3 gives "Instance 3".
        if (i == 1) {
            bounds.setFirst(y);
        } else if (i == 2) {
            bounds.setSecond(y);
        } else {
            throw new IllegalArgumentException(new StringBuffer().append("Instance ").append(i).toString());
        }
        // Listeners are notified once for each stored value.
        notifyUpdate();
    }

    /**
     * Checks if the given component is managed by this sensor.
     */
    private void checkComponent(PhysicalComponent component) {
        List list;
        // contains uses equals, so a component equal to one in the current set passes.
        if (!(list = Arrays.asList(getItems2())).contains(component)) {
            throw new IllegalArgumentException(new StringBuffer().append("Invalid Component ").append(component).append(" does not exsist. ").append(list).toString());
        }
    }
}
