/*
 * Reacts to status changes of a terminal connection: on DISCONNECTED, FAILED or DISRUPTED it has
 * the manager close that socket. Separately, if the socket's address matches the manager's current
 * connection, every connect listener gets a RefreshTrigger, so one event can cause both a close
 * and a refresh.
 */
package wmt.common.framework;

import java.net.InetAddress;

import unnamed.AlarmChangeListener;
import unnamed.ConnectionStatus;
import unnamed.RefreshTrigger;
import unnamed.TerminalConnection;
import unnamed.ValueEvent;

final class PacketEventHandler implements AlarmChangeListener {
    private ConnectionManager owner;

    PacketEventHandler(ConnectionManager manager) {
        this.owner = manager;
    }

    public final void alarmChanged(ValueEvent event) {
        TerminalConnection socket = (TerminalConnection) event.getSource();
        InetAddress address = socket.getAddress();
        ConnectionStatus status = event.getStatus();
        if (status == ConnectionStatus.DISCONNECTED || status == ConnectionStatus.FAILED || status == ConnectionStatus.DISRUPTED) {
            ConnectionManager.closeConnection(this.owner, socket);
        }
        if (address.equals(this.owner.connection.getAddress())) {
            this.owner.connectListeners.forEach(new RefreshTrigger());
        }
    }
}
