package wmt.radiodist.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * Forwards state changes to the group only while it is active.
 */
final class UpdateListener2 implements StateChangeListener {
	private RadioSensorGroup owner;

	private UpdateListener2(RadioSensorGroup paramRadioSensorGroup, byte paramByte) {
		this.owner = paramRadioSensorGroup;
	}

	public final void onStateChanged(FlaggedEvent paramFlaggedEvent) {
		if (this.owner.isActive6()) {
			this.owner.notifyUpdate();
		}
	}

	UpdateListener2(RadioSensorGroup paramRadioSensorGroup) {
		this(paramRadioSensorGroup, (byte) 0);
	}
}
