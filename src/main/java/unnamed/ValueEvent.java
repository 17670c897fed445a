/*
 * An immutable event that pairs a source object with a ConnectionStatus, set once in the
 * constructor and read through getStatus; the status is stored without any check.
 */
package unnamed;

import java.util.EventObject;

/**
 * Tells listeners the new state of a terminal connection.
 */
public final class ValueEvent extends EventObject {
    private final ConnectionStatus status;

    public ValueEvent(Object source, ConnectionStatus status) {
        super(source);
        this.status = status;
    }

    public final ConnectionStatus getStatus() {
        return status;
    }
}
