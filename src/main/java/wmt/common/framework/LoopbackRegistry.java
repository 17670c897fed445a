/*
 * Fans the state of one loopback control out to several per-control listeners. Each control's
 * facing is recorded with setFacing. Each control's listener is recorded with handle. When the
 * loopback's state arrives through LoopbackListener, dispatch builds a separate state for every
 * listener from these records.
 */
package wmt.common.framework;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.FacingType;

/**
 * Lets the line-facing and radio-facing loopback controls of one line share the single loopback
 * the terminal keeps for it. The loopback's state reports its facing; the control of that facing
 * gets the loopback as on, the other one gets it as off.
 */
public final class LoopbackRegistry implements ElementHandler {
	private final ControlId loopbackId;
	/**
	 * ControlId to FacingType, filled by setFacing; dispatch compares the loopback state's
	 * getState value with the entry of each control.
	 */
	private final Map facings = new HashMap();
	private final Map listeners = new HashMap();

	public LoopbackRegistry(ElementHandler source, ControlId loopbackId) {
		this.loopbackId = loopbackId;
		// Passing this from the constructor means states can arrive before any setFacing or handle
		// call; such states reach no control, because the listener map is still empty.
		source.handle(new LoopbackListener(this), loopbackId);
	}

	public final ControlId getLoopbackId() {
		return loopbackId;
	}

	public final synchronized void setFacing(ControlId control, FacingType facing) {
		facings.put(control, facing);
	}

	public final synchronized void handle(ControlTimerStateListener listener, ControlId tag) {
		listeners.put(tag, listener);
	}

	/**
	 * Hands the loopback's state to each control as a state of its own.
	 */
	final void dispatch(ControlTimerState state) {
		Map targets;
		// The copy is taken under the lock and the listeners run outside it, so a listener may
		// call handle during dispatch without disturbing the loop.
		synchronized (this) {
			targets = new HashMap(listeners);
		}
		for (Iterator i = targets.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			ControlId control = (ControlId) entry.getKey();
			ControlTimerStateListener listener = (ControlTimerStateListener) entry.getValue();
			// INVALID goes unchanged to every control.
			if (state == ControlTimerState.INVALID) {
				listener.onStatus(state);
			} else if (!state.isZero() && state.getState() != null && state.getState().equals(facings.get(control))) {
				listener.onStatus(new ControlTimerState(control, state.getValue(), ControlTimerState.ON));
			} else {
				listener.onStatus(new ControlTimerState(control, 0, ControlTimerState.OFF));
			}
		}
	}
}
