package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A callback that applies each completed poll to its status monitor.
 */
final class StatusCallback implements Callback2
{
    private StatusMonitor owner;

    StatusCallback(StatusMonitor owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        StatusMonitor.access$700(this.owner);
    }
}
