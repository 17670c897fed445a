/*
 * Once the owner's alarm device holds results, stores the packed event states on the owner, then
 * releases its dependants and notifies its manager; when the device is not ready it does nothing.
 */
package wmt.radiodist.sensormodels;

import unnamed.ByteKey;
import unnamed.Callback2;
import unnamed.MibObjectRegistry;

final class RefreshListener3 implements Callback2 {
	private AlarmStateModel owner;

	RefreshListener3(AlarmStateModel paramAlarmStateModel) {
		this.owner = paramAlarmStateModel;
	}

	public final void getItems2() {
		if (this.owner.alarmDevice.isReady()) {
			this.owner.state = ((ByteKey) this.owner.alarmDevice
					.getResult(MibObjectRegistry.eventPackedStates));
			this.owner.releaseDependants();
			this.owner.notifyManager();
		}
	}
}
