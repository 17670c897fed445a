/*
 * On each state change of the frame alignment counter, copies the counter's getTimeMillis reading
 * into the owner's frameAlignmentErrors field. It then has the owner recompute its elapsed time.
 */
package wmt.common.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.RangedLongValue;
import unnamed.StateChangeListener;

final class FrameAlignmentListener implements StateChangeListener {
	private RangedLongValue counter;
	private TributaryPerformanceMonitor owner;

	FrameAlignmentListener(final TributaryPerformanceMonitor owner, final RangedLongValue counter) {
		this.owner = owner;
		this.counter = counter;
	}

	public final void onStateChanged(final FlaggedEvent event) {
		this.owner.frameAlignmentErrors.setTimeMillis(this.counter.getTimeMillis());
		this.owner.clearRegistrations();
	}
}
