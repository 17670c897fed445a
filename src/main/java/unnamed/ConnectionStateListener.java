/*
 * Sets the owner's code to 2 only when an event comes from the owner's pending object, has index 0
 * and the status polled from that object is not an error. Every other case, including no pending
 * object, sets 0, and an error status is printed first.
 */
package unnamed;

final class ConnectionStateListener implements ConfigListener {

    private ConfigurationStateMachine owner;

    ConnectionStateListener(final ConfigurationStateMachine owner) {
        this.owner = owner;
    }

    public final void handleEvent(final IndexedEvent evt) {
        if (owner.getPending() == null
                || !owner.getPending().equals(evt.getSource())) {
            owner.applyCode(0);
            return;
        }
        if (evt.getIndex() != 0) {
            owner.applyCode(0);
            return;
        }
        final ConfigStatus s = owner.getPending().poll();
        if (s.isError()) {
            s.printStatus();
            owner.applyCode(0);
        } else {
            owner.applyCode(2);
        }
    }

}
