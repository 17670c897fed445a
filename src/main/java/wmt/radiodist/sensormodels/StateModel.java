/*
 * Runs one route session set over five protection objects. On each callback it converts the
 * results into three lock modes and two counts on the parameterized model. The model's rate,
 * activity, start and describe calls are passed to the session set, so the poll follows the
 * model's lifecycle.
 */
package wmt.radiodist.sensormodels;

import unnamed.BigNumber;
import unnamed.ComponentCache;
import unnamed.MibObjectRegistry;
import unnamed.ProfileKey;
import unnamed.ProtectionLockMode;
import unnamed.ProtectionSettingsModel;
import unnamed.RouteSessionSet;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.sensormodels.ParameterizedModel;

/**
 * Polls which side of a protected pair transmits, which receives and which is the receive source,
 * with the Tx and Rx switch counts, and publishes them as the model's parameters.
 */
public final class StateModel extends ParameterizedModel {
    private final RouteSessionSet poller;

    public StateModel(Descriptor descriptor, ProtectionSettingsModel source, ComponentCache cache,
            HasRenderer renderer) {
        super(descriptor, source);
        // The key order is free, because results are read back by key, not by position.
        this.poller = new RouteSessionSet(cache, renderer, new ProfileKey[] {
            MibObjectRegistry.protFaultTxOnline, MibObjectRegistry.protFaultRxOnline,
            MibObjectRegistry.protFaultRxSource, MibObjectRegistry.protFaultTxSwitchCount,
            MibObjectRegistry.protFaultRxSwitchCount
        }, new StateCallback(this));
    }

    protected final void onRateChanged(int rate) {
        poller.setTimeoutMs(getRate());
    }

    protected final void onActiveChanged(boolean active) {
        // Deactivation pauses the sessions rather than stopping them; only describe stops them.
        poller.setPaused(!active);
    }

    protected final void doStart() {
        // The sessions start before the base start runs.
        poller.start();
        super.doStart();
    }

    protected final void describe() {
        poller.stop();
    }

    /**
     * Applies a complete poll; listeners hear of it only when a parameter changed. A side the
     * terminal reports as off keeps the last side known.
     */
    final void refreshStates() {
        // Until every session has answered there is nothing whole to apply, so no state or count
        // changes.
        if (!poller.isReady()) {
            return;
        }
        try {
            setPrimaryState(lockMode(MibObjectRegistry.protFaultTxOnline));
        } catch (IllegalArgumentException e) {
            // an off or unknown side is not a state of a running pair
        }
        try {
            setSecondaryState(lockMode(MibObjectRegistry.protFaultRxOnline));
        } catch (IllegalArgumentException e) {
            // an off or unknown side is not a state of a running pair
        }
        try {
            setTertiaryState(lockMode(MibObjectRegistry.protFaultRxSource));
        } catch (IllegalArgumentException e) {
            // an off or unknown side is not a state of a running pair
        }
        // The counts are applied as reported, with no fallback to earlier values.
        setFirstValue(((BigNumber) poller.getResult(MibObjectRegistry.protFaultTxSwitchCount)).intValue());
        setSecondValue(((BigNumber) poller.getResult(MibObjectRegistry.protFaultRxSwitchCount)).intValue());
        markUpdated();
        if (isChanged()) {
            // The flag is cleared before listeners run, so the next poll starts from unchanged.
            setChanged(false);
            fireChanged();
        }
    }

    private ProtectionLockMode lockMode(ProfileKey key) {
        return ProtectionLockMode.fromValue(((BigNumber) poller.getResult(key)).intValue());
    }
}
