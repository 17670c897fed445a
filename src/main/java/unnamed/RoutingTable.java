/*
 * Gives index-based access to static routes. Each route field has a getter and a setter by row
 * index, and gateways are SortableItem values that getGateways lists. The route type and the
 * resolved address and mask can only be read.
 */
package unnamed;

/**
 * The static routes of the terminal, row by row, as the routes table view edits them: a row's
 * destination, mask, gateway and metric, the count of rows (reset), and adding and removing rows.
 */
public interface RoutingTable {
    Ipv4Address getDestination(int index);

    void setDestination(int index, Ipv4Address destination);

    Ipv4Address getNetmask(int index);

    void setNetmask(int index, Ipv4Address netmask);

    SortableItem getGateway(int index);

    void setGateway(int index, SortableItem gateway);

    Ipv4Address getMetric(int index);

    void setMetric(int index, Ipv4Address metric);

    SortableItem[] getGateways();

    InterfaceType getRouteType(int index);

    Ipv4Address getResolvedAddress(int index);

    Ipv4Address getResolvedMask(int index);

    int reset();

    int addEmptyRoute();

    RouteEntry removeRoute(int index);
}
