package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A task for starting the status monitor poll.
 */
final class StartPollTask implements Callback2 {

    private StatusMonitor owner;

    StartPollTask(StatusMonitor owner) {
        this.owner = owner;
    }

    /**
     * The callback starts the owner's poll session.
     */
    public final void getItems2() {
        owner.monitor.start();
    }
}
