/*
 * On any state change, sets rxRange to txRange plus maxRange, then refreshes the controller so it
 * sees the new sum.
 */
package unnamed;

final class UsageTotalListener implements StateChangeListener {

    private TuningController owner;

    UsageTotalListener(TuningController owner) {
        this.owner = owner;
    }

    public final void onStateChanged(FlaggedEvent event) {
        owner.rxRange.setValue(owner.txRange.getValue6().add(owner.maxRange.getValue6()));
        owner.refreshState();
    }
}
