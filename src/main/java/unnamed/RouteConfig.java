/*
 * Value object for one route entry: an InterfaceType address, Ipv4Address gateway and mask, an
 * enabled flag, a RipVersion metric and an MtuSize type. Only the gateway can change after
 * construction, through setGateway. equals and hashCode cover all six fields, and toString shows
 * only address and gateway.
 */
package unnamed;

public final class RouteConfig {
    /**
     * Non-null when built through the six-argument constructor, which the three-argument one
     * delegates to; equals and hashCode dereference it without a null check.
     */
    private InterfaceType address;
    private Ipv4Address gateway;
    private Ipv4Address mask;
    private boolean enabled;
    private RipVersion metric;
    private MtuSize type;

    public RouteConfig(InterfaceType aAddress, Ipv4Address dst, Ipv4Address aMask) {
        // Defaults: enabled is false, the metric is RipVersion.DEFAULT and the type is
        // MtuSize.MTU_1500.
        this(aAddress, dst, aMask, false, RipVersion.DEFAULT, MtuSize.MTU_1500);
    }
    
    public RouteConfig(InterfaceType aAddress, 
            Ipv4Address aGateway, 
            Ipv4Address aMask, 
            boolean aAlarm, 
            RipVersion aMetric, 
            MtuSize aMTUSize) {

    	// Only the address is checked here; gateway, mask, metric and type may be null, and equals
    	// and hashCode handle those nulls.
    	Checks.requireNonNull(aAddress);
        
        address = aAddress;
        gateway = aGateway;
        mask = aMask;
        enabled = aAlarm;
        metric = aMetric;
        type = aMTUSize;
    }
    
    public RouteConfig(InterfaceType aAddress, RouteConfig rc) {
        address = aAddress;
        gateway = new Ipv4Address("0.0.0.0");
        mask = new Ipv4Address("255.255.255.255");
        enabled = rc.enabled;
        metric = rc.metric;
        type = rc.type;
    }
    
    public final InterfaceType getAddress() {
        return address;
    }
    
    public final Ipv4Address getGateway() {
        return gateway;
    }
    
    public final Ipv4Address getMask() {
        return mask;
    }
    
    public final boolean isEnabled() {
        return enabled;
    }
    
    public final RipVersion getMetric() {
        return metric;
    }
    
    public final MtuSize getType() {
        return type;
    }
    
    public final void setGateway(Ipv4Address aGateway) {
    	// Because gateway is part of equals and hashCode, changing it changes the instance's hash,
    	// including while it is held in a hash-based collection.
    	Checks.requireNonNull(aGateway);
    	
        gateway = aGateway;
    }
    
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required; the class is final, so no subclass instance can compare
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        
        final RouteConfig test = (RouteConfig) o;

        if (enabled != test.enabled) return false;
        if (!address.equals(test.address)) return false;
        if (gateway != null ? !gateway.equals(test.gateway) : test.gateway != null) return false;
        
        if (type != null ? !type.equals(test.type) : test.type != null) return false;
        if (metric != null ? !metric.equals(test.metric) : test.metric != null) return false;

        if (mask != null ? !mask.equals(test.mask) : test.mask != null) return false;
        
        return true;
    }

    public final int hashCode() {
        int result;
        // Worked example with hashes address 1, gateway 2, mask 3, enabled true, and metric and
        // type null: 31, then 902, 26159, 758611, and finally 21999719.
        result = 29 * address.hashCode() + (gateway != null ? gateway.hashCode() : 0);
        result = 29 * result + (mask != null ? mask.hashCode() : 0);
        result = 29 * result + (enabled ? 1 : 0);
        result = 29 * result + (metric != null ? metric.hashCode() : 0);
        result = 29 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
    
    public final String toString() {
        final StringBuffer sb = new StringBuffer();
        // Starts with Object's class-and-hash text, so two equal routes can print differently.
        sb.append(super.toString());
        sb.append(" [");
        sb.append(address).append(",");
        sb.append(gateway);
        sb.append("]");
        return sb.toString();
    }
}
