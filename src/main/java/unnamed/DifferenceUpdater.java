/*
 * On each state change, sets the owner's tx range to its rx range minus its max range, then
 * rechecks the owner's ranges.
 */
package unnamed;

final class DifferenceUpdater implements StateChangeListener {
	
	private TuningController owner;
	
	DifferenceUpdater(TuningController owner) {
		this.owner = owner;
	}

	public void onStateChanged(FlaggedEvent e) {
        this.owner.txRange.setValue(
                this.owner.rxRange.getValue6().subtract(
                        this.owner.maxRange.getValue6()));
        TuningController.checkRanges(this.owner);
    }
	
}
