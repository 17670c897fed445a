/*
 * Each action event calls the static updateState with the monitor given at construction; only the
 * package-private constructor can be used from other classes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards timer ticks to ConnectionMonitor.updateState for the stored monitor.
 */
final class RefreshListener implements ActionListener {
    private ConnectionMonitor owner;

    private RefreshListener(ConnectionMonitor target, byte marker) {
        owner = target;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        ConnectionMonitor.updateState(owner);
    }

    RefreshListener(ConnectionMonitor target) {
        this(target, (byte) 0);
    }
}
