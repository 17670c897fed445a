package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import unnamed.ConfigStatus;
import unnamed.SlotContext;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.ControlTimerStateListener;

/**
 * Handles requests and responses to an MIB proxy to poll control
 * values, and routes the results to listeners based on the control ID
 * the data point represents.
 * <p>
 * The lifecycle of this joint is as follows:
 * <ol>
 * <li>processor are registered as needed.
 * <li>clients register themselves for control IDs that interest them.
 * <li>Upon a request, the values of registered processors are
 * flushed to the MIB SNMP proxy for retrieval from the device.
 * <li>Upon the return of a response packet, registered
 * processors process the data to extract value instances.
 * <li>Values are recorded internally, and the clients of the
 * associated control ID are notified on the event dispatch thread.
 * </ol>
 */
public final class ValueDispatcher {

    /**
     * Maps a ControlId to a HashSet of ControlTimerStateListener, so a listener added twice for one ID is
     * notified once.
     */
    private final Map listenersByKey = new HashMap();
    /**
     * Holds the last ControlTimerState per ControlId; an ID with no entry reads as
     * ControlTimerState.INVALID.
     */
    private final Map lastValueByKey = new HashMap();
    private final List processors = new ArrayList();

    /**
     * Adds a processor to this dispatcher.
     *
     * @param    p    a <code>RadioResponseHandler</code> instance.
     */
    public final void addProcessor(RadioResponseHandler p) {
        processors.add(p);
    }

    /**
     * Runs the request composition phase for all of the processors registered
     * with this instance.
     *
     * @param    s    a <code>ConfigStatus</code> instance.
     * @param      k    a <code>SlotContext</code> instance.
     */
    public final void runAll(ConfigStatus s, SlotContext k) {
        // Processors write their requests in registration order, and processValues reads their
        // responses in that same order.
        for(int i = 0; i < processors.size(); i++) {
            RadioResponseHandler processor;
            (processor = getProcessor(i)).writeRequest(s, k);
        }
    }

    /**
     * Processes the output of a data retrieval request against the
     * registered processors in this instance, and dispatches data to
     * any matching registered clients.
     *
     * @param    values    an <code>Object[]</code> holding the output
     *                      of a data retrieval request.
     * @return true if at least one value differs from the last one
     * recorded for its control ID.
     */
    public final boolean processValues(Object[] values) {
        // Every processor reads its response from the same values array, so it must hold at least
        // one entry per processor.
        assert values.length >= processors.size();
        boolean restart = false;
        for(int i = 0; i < processors.size(); i++) {
            ControlTimerState newValue = getProcessor(i).readResponse(values);
            // The comparison is made before the new value is stored; the first value seen for an
            // ID is compared with INVALID.
            restart |= !newValue.equals(latestValue(newValue.getSource()));
            lastValueByKey.put(newValue.getSource(), newValue);

            // Listeners are notified later on the event dispatch thread, so they see whatever
            // value is stored for the ID when the task runs.
            SwingUtilities.invokeLater(new ModelUpdateTask(this,
                    newValue));
        }
        return restart;
    }

    private RadioResponseHandler getProcessor(int i) {
        return (RadioResponseHandler) processors.get(i);
    }

    /**
     * Adds a client to listen to a certain control ID.
     *
     * @param    id    a <code>ControlId</code> instance.
     * @param    l    a <code>ControlTimerStateListener</code> instance to notify
     *                 when updates in control ID values occur.
     */
    public final void addListener(ControlTimerStateListener l, ControlId id) {
        // A null listener is silently ignored rather than stored.
        if(l == null) return;
        if(!listenersByKey.containsKey(id)) {
            listenersByKey.put(id, new HashSet());
        }
        listenersFor(id).add(l);
    }

    private ControlTimerState latestValue(ControlId key) {
        if(lastValueByKey.containsKey(key)) {
            return (ControlTimerState) lastValueByKey.get(key);
        } else {
            return ControlTimerState.INVALID;
        }
    }

    /**
     * Returns null for an ID that never had a listener added.
     */
    final Set listenersFor(ControlId key) {
        return (Set) listenersByKey.get(key);
    }

    /**
     * Passes the latest value of a control ID to all of its listeners.
     */
    static void notifyListeners(ValueDispatcher dispatcher, ControlId key) {
        Set listeners;
        // An ID without listeners is skipped; every listener receives the stored latest value, not
        // the value that queued the notification.
        if((listeners = dispatcher.listenersFor(key)) != null) {
            for(Iterator it = listeners.iterator(); it.hasNext(); ) {
                ControlTimerStateListener l = (ControlTimerStateListener) it.next();
                l.onStatus(dispatcher.latestValue(key));
            }
        }
    }
}
