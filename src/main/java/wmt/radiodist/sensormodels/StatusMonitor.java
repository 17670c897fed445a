/*
 * Polls a serial number and a certificate status through a route session set whose callback is
 * bound to this monitor, forwarding rate, activity, start and stop to it. The static update copies
 * the results into name6 and status when the set is ready, and getText and getItems2 return them.
 * When an update finds the set not ready, the text becomes Unknown and status becomes null.
 */
package wmt.radiodist.sensormodels;

import unnamed.ComponentCache;
import unnamed.BigNumber;
import unnamed.MibObjectRegistry;
import unnamed.ProfileKey;
import unnamed.RouteSessionSet;
import unnamed.StatusLevel;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.TimedComponent;
import wmt.common.sensormodels.AnywhereStatusSensor;

public final class StatusMonitor extends TimedComponent implements
		AnywhereStatusSensor {
	final RouteSessionSet monitor;
	private String name6 = null;
	/**
	 * Null until the first successful update, and set back to null by any update that finds no
	 * results.
	 */
	StatusLevel status;

	public StatusMonitor(Descriptor paramDescriptor, HasRenderer paramN,
			ComponentCache paramRadioInterface) {
		super(paramDescriptor);
		this.monitor = new RouteSessionSet(paramRadioInterface, paramN,
				new ProfileKey[] { MibObjectRegistry.licenseSerialNumber,
						MibObjectRegistry.licenseCertificateStatus },
				new StatusCallback(this));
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

	public final StatusLevel getItems2() {
		return this.status;
	}

	public final String getText() {
		return this.name6;
	}

	/**
	 * Rejecting null means getText returns null only before the first update.
	 */
	private void setName(String paramString) {
		if (paramString == null) {
			throw new NullPointerException();
		}
		this.name6 = paramString;
	}

	// Applies the polled results, or resets to "Unknown" when none are ready.
	static void access$700(StatusMonitor paramStatusMonitor) {
		if (paramStatusMonitor.monitor.isReady()) {
			paramStatusMonitor.setName((String) paramStatusMonitor.monitor
					.getResult(MibObjectRegistry.licenseSerialNumber));
			// The status result is read as a BigNumber and mapped by its int value.
			paramStatusMonitor.status = StatusLevel
					.fromValue(((BigNumber) paramStatusMonitor.monitor
							.getResult(MibObjectRegistry.licenseCertificateStatus))
							.intValue());
			// Notify, release and markUpdated run only on success; the not-ready path below
			// changes the fields without notifying anyone.
			paramStatusMonitor.notifyManager();
			paramStatusMonitor.releaseDependants();
			paramStatusMonitor.markUpdated();
			return;
		}
		paramStatusMonitor.setName("Unknown");
		paramStatusMonitor.status = null;
	}
}
