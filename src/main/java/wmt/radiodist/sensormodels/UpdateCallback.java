/*
 * Hands each poller update to PositionSensorModel.updateRecords for the model it was built with,
 * in the Callback2 form the poller calls.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/** Functor that decodes the position sensor's rows each time its poller updates.
 *
 */
final class UpdateCallback implements Callback2
{
    private PositionSensorModel model;

    UpdateCallback( final PositionSensorModel model ) {
        this.model = model;
    }

    /**
     * Runs on each poller update; updateRecords ignores updates that are not complete.
     */
    public final void getItems2() {
        PositionSensorModel.updateRecords(model);
    }

}
