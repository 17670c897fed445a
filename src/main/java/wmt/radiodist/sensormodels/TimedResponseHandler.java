/*
 * Reply path of a timed sensor model's session; each reply ends in a retry, in the owner's
 * handleCommand, or in nothing.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigListener;
import unnamed.ConfigStatus;
import unnamed.IndexedEvent;

/**
 * Hands each reply of a timed sensor model's poll session to its owner; a refused reply is
 * reported and, like a failed session, retried later.
 */
final class TimedResponseHandler implements ConfigListener {
    private final TimedSensorModel model;

    TimedResponseHandler(TimedSensorModel model) {
        this.model = model;
    }

    public final void handleEvent(IndexedEvent event) {
        if (event.getIndex() != 0) {
            model.scheduleRetry();
            return;
        }
        ConfigStatus reply = event.nextTransaction();
        // An empty transaction neither retries nor reaches the owner.
        if (reply == null) {
            return;
        }
        if (reply.getState().isError()) {
            model.reportError(reply);
            model.scheduleRetry();
            return;
        }
        // The values reach the owner's CommandHandler in request order.
        model.owner.handleCommand(reply.toArray());
    }
}
