/*
 * Waits on the session's sensor model for one sensor: canRun reports whether that sensor's
 * software status is settled, and execute completes the radio session.
 */
package unnamed;

import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.SoftwareStatus;

final class SensorPollTask extends OnceListener {
    public SensorPollTask(RadioSession session, PhysicalComponent physicalComponent) {
        super(session.owner.sensorModel);
        owner = session;
        // The sensor is checked before it is stored, because canRun looks up its state in the
        // sensor model.
        Preconditions.requireNonNull(physicalComponent);
        sensor = physicalComponent;
    }

    public final boolean canRun() {
        SoftwareStatus state = owner.owner.sensorModel.getState(sensor);
        (new StringBuffer()).append(RadioSession.getRadioName(owner)).append(" progress load sensor poll state = ").append(state).toString();
        return state.isSettled();
    }

    public final void execute() {
        RadioSession.complete(owner);
    }

    private RadioSession owner;
    private PhysicalComponent sensor;
}
