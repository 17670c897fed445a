package wmt.radiodist.sensormodels;

import unnamed.IntegerValue;
import unnamed.InterfaceMode;
import unnamed.MibObjectRegistry;
import unnamed.ObjectRequestSender;
import unnamed.ConfigStatus;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.ControlId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;

/**
 * A model for the status of both ends of a protection ring.
 * <p>
 * Usage notes:
 * <p>
 * The {@link #hasOfflineStatus} method describes whether at least one
 * end of the ring is offline.  Details are available in the status
 * fields {@link #getFirstStatus} and {@link #getSecondStatus}.
 */
public final class DualStatusMonitor extends RadioModelBase
        implements SensorContext {

    public DualStatusMonitor(ExecutionHook h, HasRenderer b, Descriptor n) {
        super(h, b, n);
        StatusExtractor se = new StatusExtractor(this);
        // One extractor instance is shared by both ring-end entries.
        addModel(SensorModelFactory.create(ControlId.RING_CONTROL_PRIMARY,
                MibObjectRegistry.protFaultManualRingPrimary,
                MibObjectRegistry.protFaultManualRingStatePrimary,
                se));
        addModel(SensorModelFactory.create(ControlId.RING_CONTROL_SECONDARY,
                MibObjectRegistry.protFaultManualRingSecondary,
                MibObjectRegistry.protFaultManualRingStateSecondary,
                se));
    }

    public final void writeConfig(ConfigStatus s) {
        super.writeConfig(s);
        // Both ring-state objects are requested at instance 0 in addition to the base
        // configuration.
        IntegerValue dr0 = new IntegerValue(getItems2(),
                MibObjectRegistry.protFaultRingStatePrimary, 0);
        IntegerValue dr1 = new IntegerValue(getItems2(),
                MibObjectRegistry.protFaultRingStateSecondary, 0);
        s.add(dr0);
        s.add(dr1);
    }

    public final void handleCommand(Object[] values) {
        IntegerValue d0 = (IntegerValue) ObjectRequestSender.findObject(values, MibObjectRegistry.protFaultRingStatePrimary);
        IntegerValue d1 = (IntegerValue) ObjectRequestSender.findObject(values, MibObjectRegistry.protFaultRingStateSecondary);
        // Both statuses are null until the first response arrives, so hasOfflineStatus is false
        // before then.
        InterfaceMode s0 = InterfaceMode.fromCode(d0.getValue());
        InterfaceMode s1 = InterfaceMode.fromCode(d1.getValue());
        boolean changed = false;

        if(s0 != firstStatus) {
            changed = true;
            firstStatus = s0;
        }
        if(s1 != secondStatus) {
            changed = true;
            secondStatus = s1;
        }

        // The base class handles the values before dependants are released, so dependants see both
        // the new statuses and the base state.
        super.handleCommand(values);

        if(changed) {
            releaseDependants();
        }
    }

    private InterfaceMode firstStatus, secondStatus;

    /**
     * Determines whether this model blocks at least one of the two
     * ends of the ring.  Specifically, if conditions are such that data
     * won't flow through at least one end of the ring, this method returns
     * true.  Otherwise, if there is still at least one end that isn't
     * blocked, it returns false.
     */
    public final boolean hasOfflineStatus() {
        // True when either end is OFFLINE; both ends do not need to be offline.
        return firstStatus == InterfaceMode.OFFLINE || secondStatus == InterfaceMode.OFFLINE;
    }

    /**
     * Returns the raw status of the ring at one end of the ring.
     */
    public final InterfaceMode getFirstStatus() {
        return firstStatus;
    }

    /**
     * Returns the raw status of the ring at the other end of the ring's
     * termination point.
     */
    public final InterfaceMode getSecondStatus() {
        return secondStatus;
    }
}
