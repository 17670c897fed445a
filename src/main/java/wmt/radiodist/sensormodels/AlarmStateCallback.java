/*
 * The poller in AlarmStateModel invokes getItems2 after a poll, and this only forwards the call to
 * refreshStates.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A callback that applies each completed poll to its alarm state model.
 */
final class AlarmStateCallback implements Callback2
{
    private AlarmStateModel owner;

    AlarmStateCallback(AlarmStateModel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        this.owner.refreshStates();
    }
}
