package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A scheduler for refreshing sensor status data.
 * @see SensorStatusModel#refresh
 */
final class SensorRefreshTask implements Callback2 {

    private SensorStatusModel owner;

    SensorRefreshTask(SensorStatusModel owner) {
        this.owner = owner;
    }

    /**
     * The callback delegates to the static refresh on the owning model.
     */
    public final void getItems2() {
        SensorStatusModel.readPolledResults(owner);
    }
}
