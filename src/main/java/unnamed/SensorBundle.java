/*
 * Builds, once per node, every value the RSTP status view reads. Some are raw cached values from
 * the component cache, and others are wrapped in a DataSource with a converter or formatter. One
 * value compares the designated root with the bridge ID. There is also one StreamBundle per port
 * and channel, and their output streams are combined into a single source. All fields are set in
 * the constructor, and the getters only hand them out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wmt.common.framework.ContextId;

/**
 * Holds the RSTP status values for one node together with one stream bundle for each port and each
 * channel.
 */
public final class SensorBundle
{

    /**
     * The order of steps matters: rootIdentity needs designatedRoot and bridgeId already built,
     * and allBindings needs every bundle already in the map. Moving either step earlier would give
     * it null sources or no bundle streams.
     */
    public SensorBundle(ComponentCache componentcache, ConfigNode confignode)
    {
        bindingsByType = new HashMap();
        ContextId slottype = confignode.getType();
        // Every status value except capability is looked up with this same order number;
        // capability is looked up per port instead.
        int i = 4000;
        BoundInstance capabilityRef = BoundInstance.ofPort(confignode, MibObjectRegistry.inuEsConfigRstpCapability);
        BoundInstance rootPortRef = BoundInstance.ofOrder(slottype, MibObjectRegistry.inuEsFaultStatusRstpRootPort, i);
        BoundInstance rootCostRef = BoundInstance.ofOrder(slottype, MibObjectRegistry.inuEsFaultStatusRstpRootCost, i);
        BoundInstance designatedRootRef = BoundInstance.ofOrder(slottype, MibObjectRegistry.inuEsFaultStatusRstpDesignatedRoot, i);
        BoundInstance bridgeIdRef = BoundInstance.ofOrder(slottype, MibObjectRegistry.inuEsConfigBridgeId, i);
        BoundInstance timeSinceTopChangeRef = BoundInstance.ofOrder(slottype, MibObjectRegistry.inuEsFaultStatusRstpTimeSinceTopChange, i);
        BoundInstance topChangesRef = BoundInstance.ofOrder(slottype, MibObjectRegistry.inuEsFaultStatusRstpTopChanges, i);
        rstpCapability = new DataSource(componentcache.getOrCreateValue(capabilityRef), new InvertingConverter(true));
        // The capability table reads the primary server's capability model with a Boolean reader.
        capabilityTable = componentcache.resolveTable(new ModelIdentifier(ModelId.capabilityModel, ServerType.PRIMARY), confignode.getType(), true, new BooleanValueReader(this));
        // Root port, root cost and top changes are handed out exactly as the cache returns them,
        // with no converter.
        rootPort = componentcache.getOrCreateValue(rootPortRef);
        rootCost = componentcache.getOrCreateValue(rootCostRef);
        // Designated root and bridge ID are wrapped with the same kind of formatter, and
        // rootIdentity is built from these wrapped sources, not from the raw values.
        designatedRoot = new DataSource(componentcache.getOrCreateValue(designatedRootRef), new BridgeIdFormatter());
        bridgeId = new DataSource(componentcache.getOrCreateValue(bridgeIdRef), new BridgeIdFormatter());
        timeSinceTopChange = new DataSource(componentcache.getOrCreateValue(timeSinceTopChangeRef), new CentsFormatter());
        topChanges = componentcache.getOrCreateValue(topChangesRef);
        // rootIdentity compares the designated root with the bridge ID, so it follows the state of
        // whichever of the two changes.
        rootIdentity = new CompositeSource4(designatedRoot, bridgeId, new EqualsFunction(this));
        // The map holds one bundle for each of the six port types; getBundle returns null for any
        // other type.
        bindingsByType.put(PortType.PORT1, new StreamBundle(componentcache, confignode, PortType.PORT1, this));
        bindingsByType.put(PortType.PORT2, new StreamBundle(componentcache, confignode, PortType.PORT2, this));
        bindingsByType.put(PortType.PORT3, new StreamBundle(componentcache, confignode, PortType.PORT3, this));
        bindingsByType.put(PortType.PORT4, new StreamBundle(componentcache, confignode, PortType.PORT4, this));
        bindingsByType.put(PortType.CHANNEL1, new StreamBundle(componentcache, confignode, PortType.CHANNEL1, this));
        bindingsByType.put(PortType.CHANNEL2, new StreamBundle(componentcache, confignode, PortType.CHANNEL2, this));
        // The list collects one output stream per bundle, six in all, before the array for the
        // combined source is made.
        ArrayList arraylist = new ArrayList();
        ArrayValue sources[];
        // Gathers the output stream of every bundle; HashMap order is not fixed, which is
        // acceptable only because the AnyTrueFunction result does not depend on order.
        for(Iterator iterator = bindingsByType.values().iterator(); iterator.hasNext(); arraylist.add(((StreamBundle)iterator.next()).getOutputStream()));
        // The array is sized to the list, so toArray fills it in place instead of making a new
        // one.
        sources = new ArrayValue[arraylist.size()];
        // allBindings is true when any port or channel reports true.
        allBindings = new CompositeSource4((ArrayValue[])arraylist.toArray(sources), new AnyTrueFunction());
    }

    /**
     * Returns the capability value after its InvertingConverter, not the raw cache value.
     */
    public final ArrayValue getEnabled()
    {
        return rstpCapability;
    }

    /**
     * Returns the raw root port value.
     */
    public final ArrayValue getSensors()
    {
        return rootPort;
    }

    public final ArrayValue getCost()
    {
        return rootCost;
    }

    public final ArrayValue getRoot()
    {
        return designatedRoot;
    }

    public final ArrayValue getBridgeId()
    {
        return bridgeId;
    }

    public final ArrayValue getTimeSinceTopChange()
    {
        return timeSinceTopChange;
    }

    /**
     * Returns rootIdentity, the composite of designated root and bridge ID.
     */
    public final ArrayValue getState()
    {
        return rootIdentity;
    }

    public final ArrayValue getTopChanges()
    {
        return topChanges;
    }

    /**
     * A plain map lookup, so every call for a given type returns the same bundle object.
     */
    public final StreamBundle getPortStatus(PortType portType)
    {
        return (StreamBundle)bindingsByType.get(portType);
    }

    /**
     * Returns the source that combines the output streams of every bundle.
     */
    public final ArrayValue getAllBindings()
    {
        return allBindings;
    }

    /**
     * Returns the Boolean capability table resolved in the constructor.
     */
    public final ArrayValue getShutdownSupported()
    {
        return capabilityTable;
    }

    /**
     * Each field below is assigned once, in the constructor, before any getter can run.
     */
    private final ArrayValue rstpCapability;
    private final ArrayValue rootPort;
    private final ArrayValue rootCost;
    private final ArrayValue designatedRoot;
    private final ArrayValue bridgeId;
    private final ArrayValue timeSinceTopChange;
    private final ArrayValue rootIdentity;
    private final ArrayValue topChanges;
    private final ArrayValue allBindings;
    /**
     * Keyed by PortType, with StreamBundle values.
     */
    private final Map bindingsByType;
    /**
     * Not final, unlike the fields above, though only the constructor assigns it.
     */
    private ArrayValue capabilityTable;
}
