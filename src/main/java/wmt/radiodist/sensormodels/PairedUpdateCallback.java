package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/** Functor for watching for pairing updates from the sensor.
 *
 */
final class PairedUpdateCallback implements Callback2
{
    private PairedSensorModel model;

    /**
     * The model must be non-null; onUpdate calls it without a check.
     */
    PairedUpdateCallback( final PairedSensorModel model ) {
        this.model = model;
    }

    /**
     * Runs on each poller update; refreshChannels ignores updates that are not complete.
     */
    public final void getItems2() {
        model.refreshChannels();
    }

}
