/*
 * Handles transaction events for a RetryingSensorModel's current session. Events from another
 * source, or with a non-zero index, close the session. For index 0 it polls the session's status.
 * Code 33 acknowledges the owner and may start the poll timer, an error goes to handleError, and
 * any other reply's values go to the owner's handleInput.
 */
package wmt.radiodist.sensormodels;

import unnamed.BaseObject;
import unnamed.ConfigListener;
import unnamed.IndexedEvent;
import unnamed.Packet;
import unnamed.ConfigStatus;
import unnamed.StringUtils;

/**
 * Listens to transaction events of the owner's session and passes results,
 * errors and failures on to the owner.
 */
final class ResponseHandler implements ConfigListener
{
    private int errorCount;
    private RetryingSensorModel host;

    /**
     * Create a new handler for the given owner.
     */
    ResponseHandler(RetryingSensorModel m) {
        this.host = m;
        errorCount = 0;
    }

    public final void handleEvent(IndexedEvent event) {
        Packet packet;
        // The session is read once under this handler's lock, and that copy is used for the rest
        // of the event.
        synchronized (this) {
            packet = host.session;
        }
        // A null or stale session closes the host's session rather than handling the event.
        if (packet != null && packet.equals(event.getSource())) {
            if (event.getIndex() == 0) {
                ConfigStatus sender;
                if ((sender = packet.poll()).hasCode(33)) {
                    host.owner.acknowledge();
                    // The poll timer starts only when the host is not enabled and no retry is
                    // pending.
                    if (!host.getEnabled() && !RetryingSensorModel.isRetryPending(host)) {
                        synchronized (this) {
                            host.pollTimer.start();
                        }
                    }
                } else if (sender.isError()) {
                    BaseObject status;
                    if ((status = (BaseObject) sender.getValues()[0]).getIndex() != 0) {
                        new StringBuffer().append(StringUtils.padLeft(new StringBuffer().append("").append(this.errorCount++).toString(), 9, '.')).append(" Transaction error: [").append(status.getContext()).append("] ").append(status.getIndex()).toString();
                    }
                    // Every error reply reaches handleError, whatever the first value's index.
                    host.handleError(sender);
                } else {
                    Object[] os = sender.getValues();
                    host.owner.handleInput(os);
                }
            } else {
                host.closeSession();
            }
        } else {
            host.closeSession();
        }
    }

}
