/*
 * Listener given to each bucket entry. Any state change, whatever it flags, makes the owner's
 * bucketView refill all its entries.
 */
package wmt.radiodist.sensormodels;

import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

/**
 * The listener that every bucket entry of a {@link BucketSensorModel} reports to: a changed entry
 * brings the owner's combined list up to date.
 */
final class SensorEventListener implements StateChangeListener {
    private final BucketSensorModel owner;

    SensorEventListener(BucketSensorModel owner) {
        this.owner = owner;
    }

    public final void onStateChanged(FlaggedEvent event) {
        owner.bucketView.fillEntries();
    }
}
