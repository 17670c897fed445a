package unnamed;

/** Represents one route entry. */
public final class RouteEntry {

    private Ipv4Address from;
    private Ipv4Address to;
    private SortableItem router;
    private Ipv4Address gateway;

    /**
     * Create a new entry for a default route with 0.0.0.0 as source and
     * destination, destined to the specified interface & gateway.
     * @param dev interface through which to route the packet
     * @param gateway next hop to send the packets to
     */
    public RouteEntry(SortableItem dev, Ipv4Address gateway) {
        this(new Ipv4Address("0.0.0.0"), new Ipv4Address("0.0.0.0"), dev, gateway);
    }

    /**
     * Create a route from 0.0.0.0 to 255.255.255.255 through the specified interface.
     * @param dev interface through which to route the packet
     */
    public RouteEntry(SortableItem dev) {
        this(new Ipv4Address("0.0.0.0"), new Ipv4Address("255.255.255.255"), dev, Ipv4Address.parse("0.0.0.0"));
    }
    
    /**
     * Create a new entry.
     * @param ip source network
     * @param subnet destination network
     * @param dev interface through which to route the packet
     * @param gateway next hop to send the packets to
     */
    public RouteEntry(Ipv4Address ip, Ipv4Address subnet, SortableItem dev, Ipv4Address gateway) {
        // All four parts are checked at construction, but the setters do not check again.
        Preconditions.check(ip, subnet, dev, gateway);
        this.from = ip;
        this.to = subnet;
        this.router = dev;
        this.gateway = gateway;
    }
    
    public final Ipv4Address getFrom() { return from; }
    public final Ipv4Address getTo() { return to; }
    public final SortableItem getRouter() { return router; }
    public final Ipv4Address getGateway() { return gateway; }
    
    public final void setFrom(Ipv4Address from) { this.from = from; }
    public final void setTo(Ipv4Address to) { this.to = to; }
    public final void setRouter(SortableItem router) { this.router = router; }
    public final void setGateway(Ipv4Address gateway) { this.gateway = gateway; }

    public final String toString() {
        return "RouteData[ "+from+"; "+to+"; "+router+"; "+gateway+" ]";
    }
    
    /** @return true if this is a default route. */
    public final boolean isDefault() {
        return isZeroAddress(from) && isZeroAddress(to);
    }

    /** @return true if the address is 0.0.0.0 */
    private static boolean isZeroAddress(Ipv4Address address) {
        return Ipv4Address.parse("0.0.0.0").equals(address);
    }

    /**
     * Compares all four fields, the same fields hashCode uses, so equal entries hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (! (obj instanceof RouteEntry)) return false;
        RouteEntry that = (RouteEntry) obj;
        if (! this.from.equals(that.from) )    return false;
        if (! this.router.equals(that.router) )           return false;
        if (! this.gateway.equals(that.gateway) )       return false;
        if (! this.to.equals(that.to) ) return false;
        return true;
    }

    /**
     * Combines the fields with multiplier 29, starting from 0. The setters change the fields, so
     * an entry stored in a hash collection must not be modified.
     */
    public final int hashCode() {
        int result = 0;
        result = 29 * result + from.hashCode();
        result = 29 * result + to.hashCode();
        result = 29 * result + router.hashCode();
        result = 29 * result + gateway.hashCode();
        return result;
    }
}
