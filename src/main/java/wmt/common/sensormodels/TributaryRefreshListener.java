/*
 * Forwards every dispatcher state change, ignoring the event, as a notifyUpdate on the owning
 * monitor.
 */
package wmt.common.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

final class TributaryRefreshListener implements StateChangeListener {

	private TributaryPerformanceMonitor owner;

	TributaryRefreshListener(final TributaryPerformanceMonitor owner) {
		this.owner = owner;
	}

	public final void onStateChanged(final FlaggedEvent event) {
		this.owner.notifyUpdate();
	}
}
