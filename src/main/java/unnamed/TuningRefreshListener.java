/*
 * On any state change, clears the tuning controller's frequency list and ranges through its static
 * helpers, then has the controller notify. The contents of the event are ignored.
 */
package unnamed;

final class TuningRefreshListener implements StateChangeListener {

    private TuningController owner;

    TuningRefreshListener(final TuningController controller) {
        owner = controller;
    }

    /**
     * Runs the two owner steps, then refreshes state, in this order.
     */
    public final void onStateChanged(final FlaggedEvent flagged) {
        TuningController.invalidateFrequencyList(owner);
        TuningController.invalidateRanges(owner);
        owner.notifyUpdate();
    }
}
