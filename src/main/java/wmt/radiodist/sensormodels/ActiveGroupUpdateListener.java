/*
 * Turns each state change into notifyUpdate on its RadioSensorGroup, but only while isActive6 is
 * true. Both constructors keep just the group.
 */
package wmt.radiodist.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * Forwards state changes to the group only while it is active.
 */
final class ActiveGroupUpdateListener implements StateChangeListener {
	private RadioSensorGroup owner;

	private ActiveGroupUpdateListener(RadioSensorGroup paramRadioSensorGroup, byte paramByte) {
		this.owner = paramRadioSensorGroup;
	}

	public final void onStateChanged(FlaggedEvent paramFlaggedEvent) {
		// A change that arrives while the group is inactive is dropped; this listener keeps
		// nothing to replay later.
		if (this.owner.isActive6()) {
			this.owner.notifyUpdate();
		}
	}

	ActiveGroupUpdateListener(RadioSensorGroup paramRadioSensorGroup) {
		this(paramRadioSensorGroup, (byte) 0);
	}
}
