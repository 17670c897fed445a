/*
 * Turns range selections into IntInterval values on a RangeMarker, clamped to the owner's held
 * data. selectAll follows the owner's current range and sets syncRange; select clears syncRange.
 */
package unnamed;

final class RangeSelectionListener implements SelectionModel {

    public RangeSelectionListener(ZoomablePanel owner, RangeMarker target) {
        this.owner = owner;
        this.target = target;
    }

    public final void selectAll() {
        owner.syncRange = true;
        IntInterval truple = owner.currentRange();
        target.setRange(truple);
    }

    /**
     * With firstHeldIndex 2 and size 10, select(0,1) clamps both ends to 2 and widens end to 3,
     * giving (2, 3); select(12,15) gives (9, 10).
     */
    public final void select(int start, int end) {
        start = Math.max(start, owner.owner.firstHeldIndex());
        end = Math.max(end, owner.owner.firstHeldIndex());
        if(start == end)
            end = Math.max(end + 1, 1);
        start = Math.min(start, owner.owner.size() - 1);
        end = Math.min(end, owner.owner.size());
        owner.syncRange = false;
        target.setRange(new IntInterval(start, end));
    }

    public final RangeMarker getSelection() {
        return target;
    }

    private ZoomablePanel owner;
    private final RangeMarker target;
}
