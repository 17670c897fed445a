/*
 * Keeps an editable list of static routes plus one optional default route, each tied to a gateway
 * item from the interface registry and checked against addresses from the address model. Each edit
 * to the route list calls finishStart, which rebuilds activeRoutes from the entries that pass its
 * checks, and then notifies. onOk counts those active routes plus the default route when it is
 * enabled and set, and getRouteInfo reads routes by that same numbering. On registry events,
 * routes whose gateway item is no longer visible wait in routesByKey until an item with the same
 * value appears, and they are then rebound to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

public final class RouteTable extends BaseController implements ExtendedModelHandler, Presentable, RoutingTable {

    /**
     * Every route being edited, by index, with no filtering.
     */
    private final List routes = new ArrayList();
    /**
     * Gateway value to the routes whose gateway item went invisible; cleared on reset and finish.
     */
    private final Map routesByKey = new HashMap();
    private InterfaceRegistry gatewaySource;
    private InterfaceAddressModel routeResolver;
    /**
     * Rebuilt by finishStart; the default route is never stored here.
     */
    private final List activeRoutes = new ArrayList();
    private RouteEntry defaultRoute;
    private boolean defaultRouteEnabled;

    public RouteTable(final InterfaceRegistry gatewaySource, final InterfaceAddressModel routeResolver,
                      final Descriptor descriptor) {
        super(descriptor);

        Preconditions.checkAllNotNull(gatewaySource, routeResolver);

        this.gatewaySource = gatewaySource;
        this.routeResolver = routeResolver;
        // The casts need both collaborators to implement ConnectionHandler and ActivityReporter,
        // or construction fails with ClassCastException.
        addDependant((ConnectionHandler) this.gatewaySource);
        addDependant((ConnectionHandler) this.routeResolver);
        addChild((ActivityReporter) this.gatewaySource);
        addChild((ActivityReporter) this.routeResolver);
        disableEvents(true);
    }

    protected final void onReset() {
        routesByKey.clear();
        super.onReset();
    }

    protected final void onFinish() {
        routesByKey.clear();
        super.onFinish();
    }

    public final void setDestination(final int index, final Ipv4Address destination) {
        Preconditions.checkAllNotNull(destination);
        // Each setter rebuilds activeRoutes before notifying, so listeners see counts that match
        // the edit.
        if (!getRouteEntry(index).getFrom().equals(destination)) {
            getRouteEntry(index).setFrom(destination);
            finishStart();
            notifyWith(true);
        }
    }

    public final void setNetmask(final int index, final Ipv4Address netmask) {
        Preconditions.checkAllNotNull(netmask);
        if (!getRouteEntry(index).getTo().equals(netmask)) {
            getRouteEntry(index).setTo(netmask);
            finishStart();
            notifyWith(true);
        }
    }

    public final void setGateway(final int index, final SortableItem gateway) {
        Preconditions.checkAllNotNull(gateway);
        if (!getRouteEntry(index).getRouter().equals(gateway)) {
            getRouteEntry(index).setRouter(gateway);
            finishStart();
            notifyWith(true);
        }
    }

    /**
     * Writes RouteEntry's gateway address field; the router item is set by setGateway.
     */
    public final void setMetric(final int index, final Ipv4Address gateway) {
        Preconditions.checkAllNotNull(gateway);
        if (!getRouteEntry(index).getGateway().equals(gateway)) {
            getRouteEntry(index).setGateway(gateway);
            finishStart();
            notifyWith(true);
        }
    }

    public final Ipv4Address getDestination(final int index) {
        return getRouteEntry(index).getFrom();
    }

    public final Ipv4Address getNetmask(final int index) {
        return getRouteEntry(index).getTo();
    }

    public final SortableItem getGateway(final int index) {
        return getRouteEntry(index).getRouter();
    }

    public final Ipv4Address getMetric(final int index) {
        return getRouteEntry(index).getGateway();
    }

    public final RouteEntry removeRoute(final int index) {
        // The returned RouteEntry is a new one built from the four getters before the row is
        // removed.
        final RouteEntry r = new RouteEntry(getDestination(index), getNetmask(index), getGateway(index), getMetric(index));
        routes.remove(index);
        finishStart();
        notifyWith(true);
        return r;
    }

    public final int addEmptyRoute() {
        // New rows start with the registry's DEFAULT-type item as gateway; the return is size
        // minus one, e.g. 3 after adding to a list of 3.
        routes.add(new RouteEntry(gatewaySource.findByType(InterfaceType.DEFAULT)));
        finishStart();
        notifyWith(true);
        return reset() - 1;
    }

    public final void releaseDependants() {
        setDefaultRouteEnabled(false);
        defaultRoute = null;
        routes.clear();
        activeRoutes.clear();
    }

    public final int reset() {
        return routes.size();
    }

    public final int onOk() {
        // E.g. 2 active routes with an enabled, set default route gives 3.
        return activeRoutes.size() + ((defaultRouteEnabled && defaultRoute != null) ? 1 : 0);
    }

    public final boolean addRoute(final Ipv4Address destination, final Ipv4Address netmask,
                                  final InterfaceType gateway,
                                  final Ipv4Address metric) {
        // Returns false without changes when the registry has no item of the requested type.
        final SortableItem v = gatewaySource.findByType(gateway);
        if (null == v) {
            return false;
        }
        final RouteEntry r = new RouteEntry(destination, netmask, v, metric);
        // A default route fills the single default slot, enabled first because setDefaultRoute
        // asserts the flag; any other route is appended and filled field by field, each setter
        // rebuilding and notifying.
        if (r.isDefault()) {
            setDefaultRouteEnabled(true);
            setDefaultRoute(r);
        } else {
            final int idx = addEmptyRoute();
            setDestination(idx, destination);
            setNetmask(idx, netmask);
            setGateway(idx, v);
            setMetric(idx, metric);
        }
        return true;
    }

    public final RawRouteData getRouteInfo(final int index) {
        // Index activeRoutes.size() selects the default route, matching onOk's count: with 2
        // active routes, 0 and 1 are active and 2 is the default. Callers must stay below onOk(),
        // since a null default route throws NullPointerException here.
        final RouteEntry r = (index == activeRoutes.size())
                ? defaultRoute : (RouteEntry) activeRoutes.get(index);
        return new RawRouteData(
                r.getFrom(), r.getTo(),
                r.getRouter().getKind(),
                r.getGateway()
        );
    }

    public final boolean isDefaultRouteEnabled() {
        return defaultRouteEnabled;
    }

    public final void setDefaultRouteEnabled(final boolean enabled) {
        if (this.defaultRouteEnabled != enabled) {
            this.defaultRouteEnabled = enabled;
            notifyWith(true);
        }
    }

    public final RouteEntry getItems() {
        return defaultRoute;
    }

    public final void setDefaultGateway(final SortableItem gateway, final String metric) {
        if (!isValidGateway(gateway, metric)) {
            throw new IllegalArgumentException("Invalid gateway: " + gateway + " " + metric);
        }
        final RouteEntry r;
        if (gateway.getKind().isEthernet()) {
            final Ipv4Address m = Ipv4Address.parse(metric);
            r = new RouteEntry(gateway, m);
        } else {
            r = new RouteEntry(gateway, Ipv4Address.parse("0.0.0.0"));
        }
        setDefaultRoute(r);
    }

    public final boolean isValidGateway(final SortableItem v, final String metric) {
        // Non-Ethernet items are always accepted; for Ethernet the metric must parse and lie in
        // range of the item's resolved address and netmask, and any exception gives false.
        if (!v.getKind().isEthernet()) {
            return true;
        }
        try {
            final Ipv4Address m = Ipv4Address.parse(metric);
            return m.isInRange(routeResolver.getAddress(v), routeResolver.getNetmask(v), Ipv4Address.parse("0.0.0.0"));
        } catch (final Exception e) {
            return false;
        }
    }

    private void setDefaultRoute(final RouteEntry r) {
        if (!r.equals(defaultRoute)) {
            assert r.isDefault();
            assert true == defaultRouteEnabled;
            defaultRoute = r;
            notifyWith(true);
        }
    }

    public final SortableItem[] getGateways() {
        return gatewaySource.getItems2();
    }

    public final InterfaceType getRouteType(final int index) {
        return getGateway(index).getKind();
    }

    protected final void onEvent(final Attributes2 evt) {
        if (evt.getSource() == gatewaySource) {
            // First pass groups routes with invisible gateway items by gateway value; the identity
            // check in containsSame lists an entry once even across repeated events.
            for (int i = 0, j = routes.size(); i < j; i++) {
                final RouteEntry r = (RouteEntry) routes.get(i);
                if (!r.getRouter().isVisible()) {
                    List sameGateway = (List) routesByKey.get(r.getRouter().getValue());
                    if (sameGateway == null) {
                        sameGateway = new ArrayList();
                        routesByKey.put(r.getRouter().getValue(), sameGateway);
                    }
                    if (!containsSame(sameGateway, r)) {
                        sameGateway.add(r);
                    }
                }
            }
            // Second pass rebinds waiting routes to the registry item with the same value and
            // removes that value; values with no current item keep waiting.
            if (routesByKey.size() > 0) {
                for (int i = 0; i < gatewaySource.getItems2().length; i++) {
                    final SortableItem tr = gatewaySource.getItems2()[i];
                    if (routesByKey.containsKey(tr.getValue())) {
                        final List sameGateway = (List) routesByKey.get(tr.getValue());
                        for (int k = 0; k < sameGateway.size(); k++) {
                            ((RouteEntry) sameGateway.get(k)).setRouter(tr);
                        }
                        routesByKey.remove(tr.getValue());
                    }
                }
            }
            notifyWith(true);
        } else if (evt.getSource() == routeResolver) {
            // Address model events only notify with false; routes are not rebuilt.
            notifyWith(false);
        }
    }

    private RouteEntry getRouteEntry(final int idx) {
        return (RouteEntry) routes.get(idx);
    }

    /**
     * Compares by identity, unlike List.contains, so distinct but equal entries are each kept.
     */
    private static boolean containsSame(final List list, final Object o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                return true;
            }
        }
        return false;
    }

    public final Ipv4Address getResolvedAddress(final int index) {
        return routeResolver.getAddress(getGateway(index));
    }

    public final Ipv4Address getResolvedMask(final int index) {
        return routeResolver.getNetmask(getGateway(index));
    }

    // Rebuilds the list of valid non-default routes.
    private void finishStart() {
        activeRoutes.clear();
        for (int i = 0; i < routes.size(); i++) {
            final RouteEntry r = getRouteEntry(i);
            final boolean matchingRoute;
            // Default routes never become active. Routes on a DEFAULT-type gateway need a private
            // destination contained by getTo() and a gateway address in range of that item's
            // resolved address and netmask; other routes need only the first two checks.
            if (r.isDefault()) {
                matchingRoute = false;
            } else if (r.getRouter().getKind().equals(InterfaceType.DEFAULT)) {
                matchingRoute = r.getFrom().isPrivate() && r.getTo().contains(r.getFrom())
                        && r.getGateway().isInRange(routeResolver.getAddress(r.getRouter()), routeResolver.getNetmask(r.getRouter()), r.getFrom());
            } else {
                matchingRoute = (r.getFrom().isPrivate() && r.getTo().contains(r.getFrom()));
            }
            if (matchingRoute) {
                activeRoutes.add(r);
            }
        }
    }

}
