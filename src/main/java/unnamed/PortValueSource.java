/*
 * Gives a port's type as a value. The value is EthernetPortType.ACTIVE while the terminal module
 * is connected, the condition flag is true and the port is number 1; otherwise it is the physical
 * type read from a per-port table. create wires the three inputs together and wraps the result in
 * a ValueHolderAdapter, and getValues lists those inputs.
 */
package unnamed;

public final class PortValueSource implements ValueHolder {
    private PortValueSource(PortType p, TerminalModuleProvider ts, ArrayValue c, ArrayValue fb) {
        super();
        this.portType = p;
        this.source = ts;
        this.flag = c;
        this.fallback = fb;
    }

    private final PortType portType;

    private final TerminalModuleProvider source;

    private final ArrayValue flag;
    
    private final ArrayValue fallback;

    public static ArrayValue create(ComponentCache cc, ConfigNode dt, PortType pt) {
        ArrayValue cndv = ConditionalValue2.create(cc);
        TerminalModuleProvider ts;

        ts = new TerminalModuleProvider(cc);

        ArrayValue fb = createFallback(cc, dt, pt);
        return new ValueHolderAdapter(new PortValueSource(pt, ts, cndv, fb));
    }

    public final ArrayValue[] getValues() {
        return new ArrayValue[]{source, flag, fallback};
    } 
    
    public final Object getValue() {
    	if (isActive(source, flag, portType)) {
        	return EthernetPortType.ACTIVE;
        }
        return fallback.getValues();
    }

    // Active only for port 1 while connected and the flag is set.
    public static boolean isActive(TerminalModuleProvider ts, ArrayValue f, PortType pt){
        // The flag is cast to Boolean, so it must hold a Boolean once the state is CONNECTED; it
        // is not read in any other state.
        Object state = ts.createTerminalModule().getLocationType();

        boolean b;
        if ((state == ModelStates.CONNECTED)
            && ((Boolean) f.getValues()).booleanValue()) {
            {
            	PortType pel;
                if (!(pel = pt).isPort() || pel.getPortNumber() != 1) {
                    b = false;
                } else {
                        b = true;
                }
            }
            return b;
        }
        return false;
    }

    /**
     * Writes are ignored, because the value is derived from its inputs only.
     */
    public final void setValue(Object newValue) {
    }
    
    public static ArrayValue createFallback(ComponentCache cc, ConfigNode dt, PortType portType) {
    	DataTable lookup = createLookup(cc, dt);
        // Port indexes start at 1 and table rows at 0, so a port with index 3 reads row 2.
        return new BoundProperty(lookup, portType.getIndex() - 1, PortValueSource.PORT_TYPE_KEY);
    }

    public static DataTable createLookup(ComponentCache cc, ConfigNode dt){
    	InterceptingProxy pel =
    		new InterceptingProxy(cc.getOrCreateTableFor(TableRadioObjectKey.ofArray(dt, new ProfileKey[]{MibObjectRegistry.inuEsFaultStatusPortPhyType})));
    	// The phy-type column is converted through EthernetPortType.binding and exposed under
    	// PORT_TYPE_KEY, the same key that createFallback binds to.
    	pel.putHandler(PORT_TYPE_KEY, new FieldBinding(MibObjectRegistry.inuEsFaultStatusPortPhyType, new IntegerValueConverter(EthernetPortType.binding)));
        return pel;
    }
    
    public static Source PORT_TYPE_KEY = new EmptyText("PortType");

}
