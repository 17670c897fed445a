/*
 * Turns every state change, whatever the event says, into a notifyUpdate on the owning
 * ModemProfileModel.
 */
package wmt.common.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

final class SensorRefreshListener implements StateChangeListener {
	private ModemProfileModel owner;

	SensorRefreshListener(final ModemProfileModel owner) {
		this.owner = owner;
	}

    public final void onStateChanged(final FlaggedEvent event) {
        this.owner.notifyUpdate();
	}
}
