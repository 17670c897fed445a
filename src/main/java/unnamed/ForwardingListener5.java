package unnamed;

/**
 * Passes the flag of each state change to the radio config panel.
 */
final class ForwardingListener5 implements StateChangeListener {
    ForwardingListener5(RadioConfigPanel radioconfigpanel) {
        target = radioconfigpanel;
    }

    public final void onStateChanged(FlaggedEvent flaggedevent) {
        target.notifyWith(flaggedevent.getFlag());
    }

    private RadioConfigPanel target;
}
