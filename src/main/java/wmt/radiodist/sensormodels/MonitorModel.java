/*
 * Polls the clock source and clock switch count through a route session set whose callback is a
 * timer callback bound to this model. Rate and activity changes reach the set as timeout and pause
 * state, doStart and describe start and stop it, and reset2 copies the results into the base model
 * once the set is ready.
 */
package wmt.radiodist.sensormodels;

import unnamed.ComponentCache;
import unnamed.MibObjectRegistry;
import unnamed.ProfileKey;
import unnamed.RouteSessionSet;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.sensormodels.NpcTdmClockSource;
import wmt.common.sensormodels.NpcTdmModel;

public final class MonitorModel extends NpcTdmModel {
	private RouteSessionSet monitor = null;

	public MonitorModel(String paramString, ComponentCache paramRadioInterface,
			HasRenderer paramN, Descriptor paramDescriptor) {
		super(paramDescriptor);
		this.monitor = new RouteSessionSet(paramRadioInterface, paramN,
				new ProfileKey[] { MibObjectRegistry.protFaultClockSource,
						MibObjectRegistry.protFaultClockSwitchCount },
				new TimerCallback(this));
	}

	protected final void onRateChanged(int paramInt) {
		this.monitor.setTimeoutMs(getRate());
	}

	protected final void onActiveChanged(boolean paramBoolean) {
		this.monitor.setPaused(!paramBoolean);
	}

	protected final void doStart() {
		this.monitor.start();
	}

	protected final void describe() {
		this.monitor.stop();
	}

	public final void reset2() {
		// Nothing is read or notified until the session set holds results.
		if (!this.monitor.isReady()) {
			return;
		}
		// The dirty flag is cleared first so the check at the end reflects only what happens after
		// this point.
		setDirty(false);

		try {
			// A clock source value that the cast or fromValue rejects is dropped and
			// setClockSource is not called; the count below has no such guard.
			setClockSource(NpcTdmClockSource
					.fromValue(((Number) this.monitor
							.getResult(MibObjectRegistry.protFaultClockSource))
							.intValue()));
		} catch (Exception localException) {
		}
		setCount(((Number) this.monitor
				.getResult(MibObjectRegistry.protFaultClockSwitchCount))
				.intValue());

		notifyManager();

		if (isDirty())
			releaseDependants();
	}
}
