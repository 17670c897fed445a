/*
 * Gathers the values for one port or channel of a node from a shared component cache. A two-object
 * status table gives the state, turned into a tristate, and the forward-transition count. The
 * state is combined by a Boolean AND with a flag converted from the sensor bundle. A separate
 * value is chosen from the channel or port enable object. Everything is built in the constructor,
 * and the getters only return the stored values.
 */
package unnamed;

public final class StreamBundle
{
    private final ArrayValue mergedStream;
    private final ArrayValue dailyStream;
    private final ArrayValue rawStream;
    private final ArrayValue outputStream;
    final PortType config;

    /**
     * The two status objects requested as one table; the state column is also read alone below.
     */
    private static final ProfileKey[] SOURCE_ARRAY;
    

    public StreamBundle(ComponentCache componentCache, ConfigNode node, PortType config, SensorBundle sensors)
    {
        this.config = config;
        
        // The table comes from the cache, so bundles for the same node type and key array share
        // it.
        SharedPropertyStore table = componentCache.getOrCreateTableFor(TableRadioObjectKey.forKeyArray(node.getType(), SOURCE_ARRAY, 1000));
        
        // getIndex is taken to be 1-based, so the row index is 0-based; an index of 3 reads row 2.
        int index = this.config.getIndex() - 1;
        
        ArrayValue configStream = new DataSource(
            new BoundProperty(table, index, MibObjectRegistry.inuEsFaultStatusPortRstpState), 
            new IntegerValueConverter(Tristate.binding)
        );
        
        this.dailyStream = new BoundProperty(table, index, MibObjectRegistry.inuEsFaultStatusPortRstpForwardTransitions);
        this.rawStream = new DataSource(sensors.getSensors(), new BooleanValueConverter(this));
        // The merged stream combines the converted state and the sensor flag with BoolAndFunction.
        this.mergedStream = new CompositeSource4(configStream, this.rawStream, new BoolAndFunction());
       
        int addr;
        ProfileKey id;
        // Channels use the channel enable object and ports the port enable object, each addressed
        // by its number plus one; channel number 0 gives address 1.
        if (this.config.isChannel()) {
            id = MibObjectRegistry.inuEsConfigTCRstpEnable;
            addr = this.config.getChannelNumber() + 1;
        } else {    
            id = MibObjectRegistry.inuEsConfigPortRstpEnable;
            addr = this.config.getPortNumber() + 1;
        }
    
        this.outputStream = componentCache.getOrCreateValue(BoundInstance.ofSlotOrder(node.getType(), id, new DottedNumber(addr), 4000));
    }

    public final ArrayValue getOutputStream()
    {
        return this.outputStream;
    }
    
    public final ArrayValue getMergedStream()
    {
        return this.mergedStream;
    }    

    public final ArrayValue getDailyStream()
    {
        return this.dailyStream;
    }   
    
    public final ArrayValue getDetailsFlag()
    {
        return this.rawStream;
    }   
    
    static 
    {
        SOURCE_ARRAY = (new ProfileKey[] {
        MibObjectRegistry.inuEsFaultStatusPortRstpState, MibObjectRegistry.inuEsFaultStatusPortRstpForwardTransitions
        });
    }
}
