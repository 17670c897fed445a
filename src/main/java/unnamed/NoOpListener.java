package unnamed;

/**
 * Listener implementation that will ignore all events.
 */
final class NoOpListener implements ConfigListener {
  /**
   * The connection argument is ignored.
   */
  NoOpListener(final TerminalConnection connection) {}

  public final void handleEvent(final IndexedEvent event) {}
}
