/*
 * Ends each request of a PollingSensor by the reply's outcome. A non-zero event index makes the
 * sensor retry, a refused reply goes to the target's onError, and an accepted one goes to
 * onFinish.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigListener;
import unnamed.ConfigStatus;
import unnamed.IndexedEvent;

/**
 * Takes the reply to a polling sensor's request: a refused reply goes to the target's onError,
 * an accepted one ends the request through onFinish; a failed session is retried.
 */
final class DataCallback implements ConfigListener {
    private final PollingSensor sensor;

    DataCallback(PollingSensor sensor) {
        this.sensor = sensor;
    }

    public final void handleEvent(IndexedEvent event) {
        if (event.getIndex() != 0) {
            sensor.retry();
            return;
        }
        ConfigStatus reply = event.nextTransaction();
        // An event with no transaction reports nothing and does not retry either.
        if (reply == null) {
            return;
        }
        if (reply.getState().isError()) {
            sensor.target.onError(reply);
        } else {
            sensor.target.onFinish();
        }
    }
}
