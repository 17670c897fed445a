/*
 * Alarm listener that takes the status carried by each event and sets it as the state of the
 * connection it was built with.
 */
package unnamed;

/**
 * Passes the reader thread's connection state on to the connection, which tells its listeners.
 */
final class ConnectionStateForwarder implements AlarmChangeListener {
    private final TerminalConnection connection;

    ConnectionStateForwarder(TerminalConnection connection) {
        this.connection = connection;
    }

    public final void alarmChanged(ValueEvent event) {
        connection.setState(event.getStatus());
    }
}
