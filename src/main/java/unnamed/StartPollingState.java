/*
 * Restarts the session's poller through RadioSession while the sensor model reports the session
 * config's software state as not settled. canRun and execute are hooks that the base class calls.
 */
package unnamed;

import wmt.common.framework.SoftwareStatus;

/**
 * After the radio took a load start: waits until its software state shows the load under way,
 * then polls again until it settles.
 */
class StartPollingState extends OnceListener {
    private final RadioSession owner;

    StartPollingState(RadioSession session) {
        super(session.owner.sensorModel);
        owner = session;
    }

    protected final boolean canRun() {
        SoftwareStatus state = owner.owner.sensorModel.getState(owner.config);
        return !state.isSettled();
    }

    protected final void execute() {
        RadioSession.restartPoller(owner);
    }
}
