package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A task that refreshes the report of a multi-channel sensor model.
 */
final class ReportRefreshTask implements Callback2 {

    private MultiChannelSensorModel owner;
    
    ReportRefreshTask(MultiChannelSensorModel owner) {
        this.owner = owner;
    }

    /**
     * The callback refreshes the report of the owning model.
     */
    public final void getItems2() {
        owner.refreshValues();
    }
}
