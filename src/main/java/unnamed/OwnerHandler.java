/*
 * An alarm listener that holds a RadioSession but does nothing when an alarm changes.
 */
package unnamed;

final class OwnerHandler implements AlarmChangeListener {
    private RadioSession owner;

    OwnerHandler(RadioSession linePort, ConfigurationModel index) {
        owner = linePort;
    }

    public final void alarmChanged(ValueEvent event) {
    }
}
