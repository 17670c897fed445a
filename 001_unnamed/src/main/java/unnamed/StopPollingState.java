package unnamed;

import wmt.common.framework.SoftwareStatus;

/**
 * After a stop's abort is idle: waits until the radio's software state settles, then ends the
 * session.
 */
final class StopPollingState extends OnceListener {
    private final RadioSession owner;

    StopPollingState(RadioSession session) {
        super(session.owner.sensorModel);
        owner = session;
    }

    protected final boolean canRun() {
        SoftwareStatus state = owner.owner.sensorModel.getState(owner.config);
        return state.isSettled();
    }

    protected final void execute() {
        RadioSession.complete(owner);
    }
}
