/*
 * Passes the flag of each state-change event to the target's applyFlag. It holds no other state.
 */
package unnamed;

final class ValueChangeForwarder implements StateChangeListener {
    private RingWrapSettings target;

    private ValueChangeForwarder(RingWrapSettings target, byte marker) {
        this.target = target;
    }

    public final void onStateChanged(FlaggedEvent event) {
        this.target.applyFlag(event.getFlag());
    }

    ValueChangeForwarder(RingWrapSettings target) {
        this(target, (byte) 0);
    }
}
