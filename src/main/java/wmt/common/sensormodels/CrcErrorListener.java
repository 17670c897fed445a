/*
 * On each state change of the CRC errored-frames counter, copies the counter's getTimeMillis
 * reading into the owner's crcErroredFrames field. It then has the owner recompute its elapsed
 * time.
 */
package wmt.common.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.RangedLongValue;
import unnamed.StateChangeListener;

final class CrcErrorListener implements StateChangeListener {
	private RangedLongValue counter;
	private TributaryPerformanceMonitor owner;

	CrcErrorListener(final TributaryPerformanceMonitor owner, final RangedLongValue counter) {
		this.owner = owner;
		this.counter = counter;
	}

	public final void onStateChanged(final FlaggedEvent event) {
		this.owner.crcErroredFrames.setTimeMillis(this.counter.getTimeMillis());
		this.owner.clearRegistrations();
	}
}
