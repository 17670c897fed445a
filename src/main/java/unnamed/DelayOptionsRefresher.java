/*
 * A state-change listener bound to one delay panel that reruns the panel's option refresh on each
 * change.
 */
package unnamed;

final class DelayOptionsRefresher implements StateChangeListener {
	private UnwrapDelayPanel controller;

	DelayOptionsRefresher(UnwrapDelayPanel panel) {
		controller = panel;
	}

	/**
	 * The event is ignored; every state change reruns refreshDelayOptions.
	 */
	public final void onStateChanged(FlaggedEvent flaggedevent) {
		controller.refreshDelayOptions();
	}
}
