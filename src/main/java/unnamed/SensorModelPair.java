/*
 * Event source combining a required primary provider, a required DualStatusMonitor and an optional
 * secondary provider, each registered as a dependant and as a child. A ConditionAdapter is
 * registered for RING_WRAPPED. onEvent clears the registrations and then notifies an update.
 * onResult copies the parts at index 0 into the result's indicators, but only while isActive6
 * holds.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Marker2;
import wmt.common.framework.StatusIndicatorTarget;
import wmt.radiodist.sensormodels.DualStatusMonitor;

/**
 * Event source combining a primary and an optional secondary provider with a status monitor.
 */
public final class SensorModelPair extends EventSourceBase implements PartArrayProvider {
    private final PartArrayProvider primary;
    private final PartArrayProvider secondary;
    final DualStatusMonitor sensorModel;

    public SensorModelPair(String facadeName, PartArrayProvider primary, PartArrayProvider secondaryName,
    		DualStatusMonitor dualVideoSensorModel, Descriptor robotPath) {
        super(robotPath);

        // Only primary and the monitor are checked; a null secondary is allowed.
        Preconditions.checkAllNotNull(primary, dualVideoSensorModel);

        this.primary = primary;
        this.secondary = secondaryName;

        sensorModel = dualVideoSensorModel;

        addDependant(this.primary, true);
        addDependant(sensorModel, true);

        addChild(this.primary);
        addChild(sensorModel);

        // Secondary is optional
        if (secondaryName != null) {
            // The null guard means addDependant and addChild are never called with a missing
            // secondary.
            addDependant(this.secondary, true);
            addChild(this.secondary);
        }
    }

    /** {@inheritDoc} */
    protected final void onEvent(Attributes2 event) {
        // Registrations are cleared before notifyUpdate runs.
        clearRegistrations();
        notifyUpdate();
    }

    /** {@inheritDoc} */
    protected final void registerHandlers() {
        register(0, Alarm.RING_WRAPPED, new ConditionAdapter(this));
    }

    public final void onResult(Marker2 result) {
        // A result that is not a StatusIndicatorTarget throws ClassCastException; when isActive6
        // is false, the indicators are left untouched.
        StatusIndicatorTarget list = (StatusIndicatorTarget) result;
        if (isActive6()) {
            list.setIndicators(getPartsAt(0));
        }
    }
}
