package unnamed;

/**
 * Turns drag and range events from the panel into ranges for the target.
 */
final class RangeSelectionListener implements RangeCallback {

    public RangeSelectionListener(ZoomablePanel owner, RangeTarget target) {
        this.owner = owner;
        this.target = target;
    }

    /**
     * Marks the panel as dragging, then sends the panel's current range.
     */
    public final void onDragEnd() {
        owner.dragging = true;
        Truple truple = owner.currentRange();
        target.applyRange(truple);
    }

    /**
     * Clamps the range into [min, max]; an empty range grows by one, so for example (5,5) becomes
     * (5,6).
     */
    public final void onRangeChanged(int start, int end) {
        start = Math.max(start, owner.owner.getMinIndex());
        end = Math.max(end, owner.owner.getMinIndex());
        if(start == end)
            end = Math.max(end + 1, 1);
        start = Math.min(start, owner.getMaxIndex() - 1);
        end = Math.min(end, owner.getMaxIndex());
        // Clears the dragging flag before the clamped range is sent.
        owner.dragging = false;
        target.applyRange(new Interval2(start, end));
    }

    public final RangeTarget getOwner() {
        return target;
    }

    private ZoomablePanel owner;
    private final RangeTarget target;
}
