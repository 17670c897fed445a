/*
 * Refreshes its target on every state change, ignoring the contents of the event.
 */
package unnamed;

final class SignalAdapter implements StateChangeListener {
	SignalAdapter(IndexedDataSource target) {
		this.target = target;
	}

	public void onStateChanged(FlaggedEvent e) {
		target.refresh();
	}

	private IndexedDataSource target;
}
