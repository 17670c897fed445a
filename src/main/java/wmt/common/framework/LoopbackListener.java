/*
 * LoopbackRegistry's constructor registers this listener for the loopback control, and it relays
 * each ControlTimerState it hears to that registry's dispatch.
 */
package wmt.common.framework;

/**
 * Passes the states of a shared loopback to its registry.
 */
final class LoopbackListener implements ControlTimerStateListener {
	private final LoopbackRegistry owner;

	LoopbackListener(LoopbackRegistry owner) {
		this.owner = owner;
	}

	public final void onStatus(ControlTimerState state) {
		owner.dispatch(state);
	}
}
