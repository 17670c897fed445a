package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A simple scheduler for radio model recalculation.
 * @see    RadioSensorValueModel#refresh
 */
final class RecalculateTask implements Callback2 {

    private RadioSensorValueModel owner;

    RecalculateTask(RadioSensorValueModel owner) {
        this.owner = owner;
    }

    /**
     * The scheduler callback triggers a recalculation on the owning model.
     */
    public final void getItems2() {
        owner.refresh();
    }
}
