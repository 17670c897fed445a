/*
 * Holds one timed control's reading for RadioModelBase. addRequests asks for the control's time
 * and state objects in each poll, and update turns the reply's objects into a ControlTimerState.
 * setListener lets one listener hear every reading, including the stored one when it registers.
 */
package wmt.radiodist.sensormodels;

import unnamed.BaseObject;
import unnamed.ConfigStatus;
import unnamed.IntegerValue;
import unnamed.ObjectRequestSender;
import unnamed.ProfileKey;
import unnamed.SlotContext;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.ControlTimerStateListener;

/**
 * One timed control of a RadioModelBase: the object that gives its remaining time (-1 while it
 * holds until released, 0 while off), the object that gives its state, and how that state is read.
 */
final class ControlEntry {
    private final ControlId id;
    private final ProfileKey timeKey;
    private final ProfileKey stateKey;
    private final ValueExtractor extractor;
    /**
     * Stays INVALID until the first reply, so a listener registered before then hears nothing at
     * once.
     */
    private ControlTimerState state = ControlTimerState.INVALID;
    private ControlTimerStateListener listener;

    ControlEntry(ControlId id, ProfileKey timeKey, ProfileKey stateKey, ValueExtractor extractor) {
        this.id = id;
        this.timeKey = timeKey;
        this.stateKey = stateKey;
        this.extractor = extractor;
    }

    final boolean matches(ControlId tag) {
        return id.equals(tag);
    }

    final void setListener(ControlTimerStateListener listener) {
        this.listener = listener;
        // Replays the stored reading, so a listener added between polls does not wait for the next
        // one.
        if (state != ControlTimerState.INVALID) {
            listener.onStatus(state);
        }
    }

    final void addRequests(ConfigStatus request, SlotContext context) {
        // Both objects are requested with a value of 0; update later finds them in the reply by
        // the same two keys.
        request.add(new IntegerValue(context, timeKey, 0));
        request.add(new IntegerValue(context, stateKey, 0));
    }

    /**
     * Returns whether the reading differs from the last one.
     */
    final boolean update(Object[] values) {
        IntegerValue time = (IntegerValue) ObjectRequestSender.findObject(values, timeKey);
        BaseObject value = ObjectRequestSender.findObject(values, stateKey);
        ControlTimerState reading = new ControlTimerState(id, time.getValue(), extractor.extract(value));
        // A change is a different remaining time or a state that is not equal. The listener below
        // still hears every reading, whether it changed or not.
        boolean changed = reading.getValue() != state.getValue() || !reading.getState().equals(state.getState());
        state = reading;
        if (listener != null) {
            listener.onStatus(reading);
        }
        return changed;
    }
}
