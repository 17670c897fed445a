/*
 * Runs two single-object route session sets, rows 1 and 2 of the same object, and keeps the last
 * address each gave. Both share one callback, so whichever completes re-reads both and publishes
 * them together under the model's lock. Rate, activity, start and describe are passed to both sets
 * alike.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;
import unnamed.ComponentCache;
import unnamed.DottedNumber;
import unnamed.Ipv4Address;
import unnamed.ObjectDefinitions;
import unnamed.ProfileKey;
import unnamed.RouteSessionSet;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.TimedComponent;

/**
 * Polls the addresses of the two units of a protected pair, the primary unit's in the first row of
 * the terminal's IP neighbour object and the secondary unit's in the second; an address the
 * terminal does not report (no answer, empty or the any-address) reads as null, as for a unit
 * that stands alone.
 */
public final class UnitProtectionIpAddressSensor extends TimedComponent implements SensorModel {
    private final RouteSessionSet primaryPoller;
    private final RouteSessionSet secondaryPoller;
    private final ProfileKey addressObject;
    /**
     * Guarded by the model's lock and replaced only by refreshAddresses; null until that row
     * answers with an address.
     */
    private Ipv4Address primary = null;
    private Ipv4Address secondary = null;

    public UnitProtectionIpAddressSensor(Descriptor descriptor, ComponentCache cache, HasRenderer renderer) {
        super(descriptor);
        this.addressObject = ObjectDefinitions.getInstance().getObject("IP_NEIGHBOR_IP_ADDRESS");
        ProfileKey[] routes = new ProfileKey[] { addressObject };
        // Shared by both sets, so an answer from either refreshes both addresses.
        Callback2 callback = new Callback2() {
            public void getItems2() {
                refreshAddresses();
            }
        };
        this.primaryPoller = new RouteSessionSet(cache, renderer, routes, new DottedNumber(1), callback);
        this.secondaryPoller = new RouteSessionSet(cache, renderer, routes, new DottedNumber(2), callback);
    }

    public final synchronized Ipv4Address getItems2() {
        return primary;
    }

    public final synchronized Ipv4Address getSecondaryValue() {
        return secondary;
    }

    protected final void onRateChanged(int rate) {
        primaryPoller.setTimeoutMs(getRate());
        secondaryPoller.setTimeoutMs(getRate());
    }

    protected final void onActiveChanged(boolean active) {
        primaryPoller.setPaused(!active);
        secondaryPoller.setPaused(!active);
    }

    protected final void doStart() {
        primaryPoller.start();
        secondaryPoller.start();
    }

    protected final void describe() {
        primaryPoller.stop();
        secondaryPoller.stop();
    }

    /**
     * Takes the addresses the rows hold now, null for a row that has not answered; the model is
     * up to date from its first pass, and listeners hear of it only when an address changed.
     */
    final void refreshAddresses() {
        // A set that is not ready yields null, as does a result of any other type. Example: with
        // row 1 ready and row 2 not, primary takes row 1's address and secondary becomes null,
        // even if it held an address before.
        Ipv4Address primaryNew = primaryPoller.isReady() ? asAddress(primaryPoller.getResult(addressObject)) : null;
        Ipv4Address secondaryNew = secondaryPoller.isReady() ? asAddress(secondaryPoller.getResult(addressObject)) : null;
        boolean changed;
        synchronized (this) {
            // Null-safe comparison, so a change from an address to null, or back, also counts.
            changed = !equal(primary, primaryNew) || !equal(secondary, secondaryNew);
            primary = primaryNew;
            secondary = secondaryNew;
        }
        // markUpdated runs on every callback and fireChanged only on a change, both outside the
        // lock.
        markUpdated();
        if (changed) {
            fireChanged();
        }
    }

    private static Ipv4Address asAddress(Object value) {
        return value instanceof Ipv4Address ? (Ipv4Address) value : null;
    }

    private static boolean equal(Ipv4Address a, Ipv4Address b) {
        return a == null ? b == null : a.equals(b);
    }
}
