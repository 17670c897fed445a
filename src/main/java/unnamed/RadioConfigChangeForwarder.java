/*
 * Relays state changes to the radio config panel's notifyWith, passing each event's flag on
 * unchanged.
 */
package unnamed;

/**
 * Passes the flag of each state change to the radio config panel.
 */
final class RadioConfigChangeForwarder implements StateChangeListener {
    RadioConfigChangeForwarder(RadioConfigPanel radioconfigpanel) {
        target = radioconfigpanel;
    }

    public final void onStateChanged(FlaggedEvent flaggedevent) {
        target.notifyWith(flaggedevent.getFlag());
    }

    private RadioConfigPanel target;
}
