/*
 * Takes the terminal's replies and reacts only to errors. It copies the handler list under the
 * lock and calls handle on every handler that is active at that moment. It then restarts a
 * one-shot Swing timer whose action is bound to this monitor.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

import unnamed.ConfigStatus;

/**
 * Takes the replies that the terminal refused for a timed component: the active handlers are told
 * of the component, and the component's run is started again once the retry delay has passed.
 */
final class ErrorMonitor implements wmt.radiodist.sensormodels.ResultHandler {
    final TimedComponent owner;
    private final List handlers = new ArrayList();
    private final Timer retryTimer;

    ErrorMonitor(TimedComponent owner) {
        this.owner = owner;
        this.retryTimer = new Timer(RETRY_DELAY, new ActionHandler(this));
        this.retryTimer.setRepeats(false);
    }

    /**
     * Handlers are kept in the order they register, and a handler added twice is called twice.
     */
    final synchronized void registerHandler(int kind, ComponentErrorHandler handler) {
        handlers.add(handler);
    }

    public final void handleResult(ConfigStatus status, Named component) {
        // A reply that is not an error neither reaches the handlers nor restarts the timer.
        if (!status.getState().isError()) {
            return;
        }
        List current;
        synchronized (this) {
            // Copied so the handlers run without the lock, and a registration made during the loop
            // leaves the iteration alone.
            current = new ArrayList(handlers);
        }
        for (Iterator iterator = current.iterator(); iterator.hasNext();) {
            ComponentErrorHandler handler = (ComponentErrorHandler) iterator.next();
            if (handler.isActive()) {
                handler.handle(component);
            }
        }
        // restart rather than start, so each error pushes the retry back by the full delay; in a
        // burst of errors only the last one leads to a retry.
        retryTimer.restart();
    }

    /**
     * Milliseconds, as javax.swing.Timer takes them.
     */
    private static final int RETRY_DELAY = 5000;
}
