package unnamed;

import wmt.common.framework.SoftwareStatus;

/**
 * After the radio took an activate: waits until its software state shows the activation, then
 * polls again until it settles.
 */
final class EndPollingState extends OnceListener {
    private final RadioSession owner;

    EndPollingState(RadioSession session) {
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
