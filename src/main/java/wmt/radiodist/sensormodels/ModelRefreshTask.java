package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A scheduler for re-querying radio sensor models.
 * @see RadioSensorDataModel#reset2
 */
final class ModelRefreshTask implements Callback2 {

    private RadioSensorDataModel owner;

    ModelRefreshTask(RadioSensorDataModel owner) {
        this.owner = owner;
    }

    /**
     * The scheduler callback simply re-queries the owning model through reset2.
     */
    public final void getItems2() {
        owner.reset2();
    }
}
