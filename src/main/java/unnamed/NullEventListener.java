package unnamed;

/**
 * Event listener that ignores all events.
 */
final class NullEventListener implements ConfigListener {
	/**
	 * Constructs the listener; the parent is not used.
	 */
	NullEventListener(final ModuleMonitor parent) {
		// The parent is not stored; all events are discarded.
		super();
	}

	/**
	 * Ignores the event.
	 */
	public void handleEvent(final IndexedEvent e) {
	}
}
