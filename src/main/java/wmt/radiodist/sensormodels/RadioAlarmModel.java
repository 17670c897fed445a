/*
 * A RetryingSensorModel drives the polls. handleInput(ConfigStatus) fills each request,
 * handleInput(Object[]) takes one reply row per line, and acknowledge ends the table. Readings are
 * kept in states and listeners in listeners, both keyed by ControlId and guarded by this object's
 * lock; changed records whether any reading differed since the last complete poll. A listener
 * registered through handle hears the stored reading at once and every later one, while the
 * model's own listeners hear only polls that changed something.
 */
package wmt.radiodist.sensormodels;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseObject;
import unnamed.ConfigStatus;
import unnamed.IntegerValue;
import unnamed.MibObjectRegistry;
import unnamed.ObjectRequestSender;
import unnamed.Preconditions;
import unnamed.SlotContext;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ElementHandler;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ControlTimerStateListener;
import wmt.common.framework.TimedComponent;

/**
 * Polls the tributary lines' diagnostic controls, one row a line: the loopback (its remaining
 * time and which side it faces) and, on the line side, the transmitted AIS. The listener that a
 * control registers hears each new reading of its line.
 */
public final class RadioAlarmModel extends TimedComponent implements ElementHandler {
    /**
     * True for the radio side, which has no AIS column, so neither its requests nor its rows carry
     * one.
     */
    private final boolean radioSide;
    private final HasRenderer renderer;
    private final RetryingSensorModel poller;
    /**
     * Reads the loopback type object into the state of each loopback reading.
     */
    private final ValueConverter facing = new ValueConverter(this);
    /** ControlTimerState by ControlId. */
    private final Map states = new HashMap();
    /** ControlTimerStateListener by ControlId. */
    private final Map listeners = new HashMap();
    /**
     * Set by update and setDirty, and read and cleared together by acknowledge.
     */
    private boolean changed = false;

    public RadioAlarmModel(Descriptor descriptor, boolean radioSide, ExecutionHook bus, HasRenderer renderer) {
        super(descriptor);
        Preconditions.checkNotNull(bus, renderer);
        this.radioSide = radioSide;
        this.renderer = renderer;
        // A refused poll goes to this model's error monitor.
        this.poller = new RetryingSensorModel(this, getFirstRange(), bus, renderer);
    }

    /**
     * Marks whether a line has changed since listeners last heard of a complete poll.
     */
    public final synchronized void setDirty(boolean dirty) {
        this.changed = dirty;
    }

    public final synchronized void handle(ControlTimerStateListener listener, ControlId tag) {
        // A later registration for the same ControlId replaces the earlier listener.
        listeners.put(tag, listener);
        ControlTimerState state = (ControlTimerState) states.get(tag);
        if (state != null) {
            listener.onStatus(state);
        }
    }

    /**
     * The request of one poll: the table of lines from its first row.
     */
    final void handleInput(ConfigStatus request) {
        // The context is worked out from the renderer's name on each request rather than kept.
        SlotContext context = SlotContext.fromId(renderer.getRenderer().getName(), true);
        request.add(new IntegerValue(context, MibObjectRegistry.tribFaultTribLoopbackDuration, 0));
        request.add(new IntegerValue(context, MibObjectRegistry.tribFaultTribLoopbackType, 0));
        if (!radioSide) {
            request.add(new IntegerValue(context, MibObjectRegistry.tribFaultTribAis, 0));
        }
    }

    /**
     * One row of the poll: the readings of one line.
     */
    final void handleInput(Object[] values) {
        BaseObject duration = ObjectRequestSender.findObject(values, MibObjectRegistry.tribFaultTribLoopbackDuration);
        int line = duration.getInstance().getPartValue(0);
        ControlId loopback = new ControlId(ControlId.TRIB_LOOPBACK_SELECTABLE, line);
        update(new ControlTimerState(loopback, ((IntegerValue) duration).getValue(),
            facing.extract(ObjectRequestSender.findObject(values, MibObjectRegistry.tribFaultTribLoopbackType))));
        if (!radioSide) {
            ControlId ais = new ControlId(ControlId.TRIB_AIS, line);
            IntegerValue aisTime = (IntegerValue) ObjectRequestSender.findObject(values, MibObjectRegistry.tribFaultTribAis);
            // The AIS reading carries only its time, with no state from an extractor.
            update(new ControlTimerState(ais, aisTime.getValue()));
        }
    }

    private void update(ControlTimerState reading) {
        ControlTimerStateListener listener;
        synchronized (this) {
            ControlTimerState old = (ControlTimerState) states.put(reading.getSource(), reading);
            // A first reading for a ControlId always counts as a change, as does a new time or a
            // state that is not equal.
            if (old == null || old.getValue() != reading.getValue() || !old.getState().equals(reading.getState())) {
                changed = true;
            }
            // The listener is fetched under the lock but called after the lock is released, so
            // listener code never runs while holding the model's lock.
            listener = (ControlTimerStateListener) listeners.get(reading.getSource());
        }
        if (listener != null) {
            listener.onStatus(reading);
        }
    }

    /**
     * The end of the table: the poll is complete, and listeners hear of it when a line changed.
     */
    final void acknowledge() {
        boolean fire;
        synchronized (this) {
            fire = changed;
            // Read and cleared in one locked step, so a change that update records during the next
            // poll is kept for that poll.
            changed = false;
        }
        // Marked as updated after every complete table, whether it changed or not.
        markUpdated();
        if (fire) {
            fireChanged();
        }
    }

    protected final void onRateChanged(int rate) {
        // The model's rate becomes the poller's delay.
        poller.setDelayMs(getRate());
    }

    protected final void onActiveChanged(boolean active) {
        poller.setEnabled(active);
    }

    protected final void doStart() {
        poller.start();
    }

    protected final void describe() {
        poller.stop();
    }
}
