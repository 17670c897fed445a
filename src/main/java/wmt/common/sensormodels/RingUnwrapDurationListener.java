/*
 * Every state change, whatever its flags, triggers the static
 * RingUnwrapDurationSensor.refreshDuration for the owner given at construction. The event itself
 * is not passed on.
 */
package wmt.common.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * Hands each change of the unwrap duration parameter to its sensor, which tells its listeners when
 * the duration differs from the last one.
 */
final class RingUnwrapDurationListener implements StateChangeListener {

	private RingUnwrapDurationSensor owner;

	RingUnwrapDurationListener(final RingUnwrapDurationSensor owner) {
		this.owner = owner;
	}

	public final void onStateChanged(final FlaggedEvent event) {
		RingUnwrapDurationSensor.refreshDuration(this.owner);
	}
}
