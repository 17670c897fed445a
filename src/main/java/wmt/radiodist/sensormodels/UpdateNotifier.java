package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A callback that refreshes the status of its owner.
 */
final class UpdateNotifier implements Callback2
{
    private StatusSensorModel owner;

    /**
     * Create a new notifier for the given target.
     */
    UpdateNotifier(StatusSensorModel owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the owner's status.
     */
    public final void getItems2() {
        // Called on each completed poll; the owner does the work.
        this.owner.refreshStatus();
    }
}
