/*
 * Handles events from the owner's radio. For index 0 it polls the reply: errors go to the owner's
 * result handler, and otherwise the first integer becomes the owner's scale, the value format is
 * reapplied and polling restarts if needed. Events from another source, or with another index,
 * call onPollFailed.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigListener;
import unnamed.IndexedEvent;
import unnamed.IntegerValue;
import unnamed.ConfigStatus;

/**
 * A listener that responds to status updates from the managed component.
 */
final class StatusResponseHandler implements ConfigListener
{
    private RadioSensorValueModel owner;

    /**
     * The byte argument is not used; the package-level constructor passes 0.
     */
    private StatusResponseHandler(RadioSensorValueModel owner, byte b) {
        this.owner = owner;
    }

    /**
     * Process a notified response.
     */
    public final void handleEvent(IndexedEvent event) {
        // A null radio is treated like a foreign source and also ends in onPollFailed.
        if (owner.radio != null && owner.radio.equals(event.getSource())) {
            if (event.getIndex() == 0) {
                ConfigStatus sender;
                if ((sender = owner.radio.poll()).isError()) {
                    owner.getResultHandler().handleResult(sender, owner.sensorInfo.getRenderer());
                } else {
                    IntegerValue p = (IntegerValue) sender.getValues()[0];
                    // Set before applyValueFormat and the needsUpdate check run.
                    owner.scale = p.getValue();
                    owner.applyValueFormat();
                    if (owner.needsUpdate())
                        RadioSensorValueModel.restartPolling(owner);
                }
            } else {
                owner.onPollFailed();
            }
        } else {
            owner.onPollFailed();
        }
    }

    /**
     * Create a new instance for the sensor.
     */
    StatusResponseHandler(RadioSensorValueModel owner) {
        this(owner, (byte) 0);
    }
}
