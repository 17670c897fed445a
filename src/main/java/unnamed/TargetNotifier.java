package unnamed;

final class TargetNotifier implements StateChangeListener {
	private LinkPluginConfigView target;

	TargetNotifier(LinkPluginConfigView target) {
		this.target = target;
	}

	/**
	 * Accepts an event to update the tab state.
	 * @param event The state change event.
	 */
	public final void onStateChanged(FlaggedEvent event) {
		// Any state change refreshes the transmit frequency range; the event itself is not read.
		this.target.refreshTxFreqRange();
	}
}
