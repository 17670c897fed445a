package unnamed;

final class RefreshListener13 implements StateChangeListener {
	private UnwrapDelayPanel controller;

	RefreshListener13(UnwrapDelayPanel panel) {
		controller = panel;
	}

	/**
	 * The event is ignored; every state change reruns refreshDelayOptions.
	 */
	public final void onStateChanged(FlaggedEvent flaggedevent) {
		controller.refreshDelayOptions();
	}
}
