/*
 * Polls five RSTP fault status values through a route session set whose callback is a refresh task
 * bound to this model; rate, activity, start and stop are forwarded to the set. Dependant
 * availability is decided by calling reset on the RSTP component, which is also added as a
 * dependant. readPolledResults converts the polled results and then notifies the manager and
 * releases dependants whenever the set is ready.
 */
package wmt.radiodist.sensormodels;

import unnamed.BridgeId;
import unnamed.ByteKey;
import unnamed.ComponentCache;
import unnamed.MibObjectRegistry;
import unnamed.PortType;
import unnamed.ProfileKey;
import unnamed.RouteSessionSet;
import unnamed.RstpCapableComponent;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.sensormodels.AbstractSensorModel;

public final class SensorStatusModel extends AbstractSensorModel {
	RouteSessionSet sessionSet = null;
	private RstpCapableComponent rstpComponent;

	public SensorStatusModel(Descriptor parmDescriptor,
			ComponentCache parmRadioInterface, HasRenderer parmN,
			RstpCapableComponent parmRstpComponent) {
		super(parmDescriptor);

		this.rstpComponent = parmRstpComponent;

		// The same component is both a dependant and the source of the availability answer below.
		addDependant((ConnectionHandler) this.rstpComponent);

		this.sessionSet = new RouteSessionSet(parmRadioInterface, parmN,
				new ProfileKey[] {
						MibObjectRegistry.inuEsFaultStatusRstpTimeSinceTopChange,
						MibObjectRegistry.inuEsFaultStatusRstpTopChanges,
						MibObjectRegistry.inuEsFaultStatusRstpDesignatedRoot,
						MibObjectRegistry.inuEsFaultStatusRstpRootCost,
						MibObjectRegistry.inuEsFaultStatusRstpRootPort },
				new SensorRefreshTask(this));
	}

	protected final void onRateChanged(int paramInt) {
		this.sessionSet.setTimeoutMs(getRate());
	}

	protected final void onActiveChanged(boolean paramBoolean) {
		this.sessionSet.setPaused(!paramBoolean);
	}

	protected final boolean hasAllDependantsAvailable() {
		// reset is called on every availability check, and its result is the answer.
		return this.rstpComponent.reset();
	}

	protected final void doStart() {
		this.sessionSet.start();
	}

	protected final void describe() {
		this.sessionSet.stop();
	}

	// Reads the polled results when ready; read failures are ignored.
	static void readPolledResults(SensorStatusModel paramSensorStatusModel) {
		// When the set is not ready nothing happens, not even a notification.
		if (paramSensorStatusModel.sessionSet.isReady()) {
			try {
				((Number) paramSensorStatusModel.sessionSet
						.getResult(MibObjectRegistry.inuEsFaultStatusRstpTimeSinceTopChange))
						.intValue();
				((Number) paramSensorStatusModel.sessionSet
						.getResult(MibObjectRegistry.inuEsFaultStatusRstpTopChanges))
						.intValue();
				new BridgeId(((ByteKey) paramSensorStatusModel.sessionSet
						.getResult(MibObjectRegistry.inuEsFaultStatusRstpDesignatedRoot))
						.getBytes());
				((Number) paramSensorStatusModel.sessionSet
						.getResult(MibObjectRegistry.inuEsFaultStatusRstpRootCost))
						.intValue();
				int i;
				// A root port of 0 is not converted; any non-zero index goes to fromIndex.
				if ((i = ((Number) paramSensorStatusModel.sessionSet
						.getResult(MibObjectRegistry.inuEsFaultStatusRstpRootPort))
						.intValue()) != 0) {
					PortType.fromIndex(i);
				}
			} catch (Exception localException) {
			}
			// Notify and release still run when a conversion above threw, because the exception is
			// swallowed first.
			paramSensorStatusModel.notifyManager();
			paramSensorStatusModel.releaseDependants();
		}
	}
}
