package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * An action for updating the poll associated with a timed sensor model.
 */
final class UpdatePollTask implements Callback2 {

    private DateTimeSensorModel owner;

    UpdatePollTask(DateTimeSensorModel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        // The callback updates the poll of the owning timed model.
        DateTimeSensorModel.updateDateTime(owner);
    }
}
