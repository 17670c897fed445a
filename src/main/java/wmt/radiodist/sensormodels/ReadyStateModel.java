/*
 * Groups three lock controls, Tx online, Rx online and Rx source, each made by the sensor model
 * factory from a manual value and a manual path value, all sharing one path extractor bound to
 * this model. The protection settings model is added as a dependant. onInit stores the result of
 * its reset, and hasAllDependantsAvailable reports that stored result until the next onInit.
 */
package wmt.radiodist.sensormodels;

import unnamed.MibObjectRegistry;
import unnamed.Preconditions;
import unnamed.ProtectionSettingsModel;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ControlId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ExecutionHook;

public final class ReadyStateModel extends RadioModelBase {
	private final ProtectionSettingsModel source;
	private boolean ready2 = false;

	public ReadyStateModel(Descriptor paramDescriptor, ExecutionHook paramModelHost,
			HasRenderer paramN, ProtectionSettingsModel paramProtectionSettings) {
		super(paramModelHost, paramN, paramDescriptor);
		// Host, renderer and settings must be non-null; the check runs after super has already
		// received the first two, and the descriptor is not checked.
		Preconditions.checkNotNull(paramModelHost, paramN, paramProtectionSettings);
		this.source = paramProtectionSettings;
		addDependant((ConnectionHandler) this.source);
		// One extractor instance is shared by all three lock models.
		ProtectionLockPathExtractor local1 = new ProtectionLockPathExtractor(this);
		addModel(SensorModelFactory.create(ControlId.TX_ONLINE_LOCK,
				MibObjectRegistry.protFaultManualTxOnline,
				MibObjectRegistry.protFaultManualPathTxOnline, local1));
		addModel(SensorModelFactory.create(ControlId.RX_ONLINE_LOCK,
				MibObjectRegistry.protFaultManualRxOnline,
				MibObjectRegistry.protFaultManualPathRxOnline, local1));
		addModel(SensorModelFactory.create(ControlId.RX_SOURCE_LOCK,
				MibObjectRegistry.protFaultManualRxSource,
				MibObjectRegistry.protFaultManualPathRxSource, local1));
	}

	protected final void onInit() {
		this.ready2 = this.source.reset();
	}

	protected final boolean hasAllDependantsAvailable() {
		return this.ready2;
	}
}
