package wmt.common.framework;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.Callback2;
import unnamed.Ipv4Address;
import unnamed.Listener3;
import unnamed.PrioritizedMultiMap;
import unnamed.TerminalConnection;

/**
 * The program's connections to terminals, one a terminal address, and which address is the
 * current one. The session port is the setting terminal.port (default 26000).
 */
public final class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    private final Map connections = new HashMap();
    private Ipv4Address current;
    /** The connection to the current address, once connected. */
    TerminalConnection connection;
    /** Told each time the current connection changes state. */
    final PrioritizedMultiMap connectListeners = new PrioritizedMultiMap();

    private ConnectionManager() {
        // the terminals are logged off when the program ends
        Runtime.getRuntime().addShutdownHook(new Thread(new FrameworkTask(this), "disconnect"));
    }

    public static ConnectionManager getInstance() {
        return instance;
    }

    public final synchronized void setConnection(Ipv4Address address) {
        this.current = address;
        this.connection = (TerminalConnection) connections.get(address);
    }

    public final synchronized Ipv4Address getCurrentConnection() {
        return current;
    }

    /** The connection to the current address, or null when there is none. */
    public final synchronized TerminalConnection getConnection() {
        return connection;
    }

    public final synchronized TerminalConnection getConnectionFor(Ipv4Address address) {
        return (TerminalConnection) connections.get(address);
    }

    /**
     * Opens the connection to the current address and logs on; the listener, when given, hears of
     * its state changes.
     */
    public final TerminalConnection connect(Listener3 listener) throws ConnectionException {
        Ipv4Address address;
        synchronized (this) {
            address = current;
        }
        if (address == null) {
            throw new ConnectionException("No terminal", "No terminal address has been given.");
        }
        TerminalConnection opened = new TerminalConnection(address.toInetAddress(), getPort());
        opened.addListener(new PacketEventHandler(this));
        opened.addListener(listener);
        opened.setHandler(new DeferredToggle(this, address));
        opened.connect();
        synchronized (this) {
            connections.put(address, opened);
            if (address.equals(current)) {
                connection = opened;
            }
        }
        notifyConnected(address);
        return opened;
    }

    public final synchronized boolean isOpen() {
        return connection != null;
    }

    public final synchronized boolean isConnected() {
        return connection != null && connection.getState() == unnamed.ConnectionStatus.CONNECTED;
    }

    public final void addEventListener(Callback2 listener) {
        connectListeners.add(0, listener);
    }

    /** Logs off and closes every connection. */
    public final void disconnectAll() {
        Object[] open;
        synchronized (this) {
            open = connections.values().toArray();
        }
        for (int i = 0; i < open.length; i++) {
            ((TerminalConnection) open[i]).disconnect();
            closeConnection(this, (TerminalConnection) open[i]);
        }
    }

    /** Forgets a connection that has closed or failed. */
    static void closeConnection(ConnectionManager manager, TerminalConnection closed) {
        synchronized (manager) {
            for (Iterator i = manager.connections.values().iterator(); i.hasNext();) {
                if (i.next() == closed) {
                    i.remove();
                }
            }
            if (manager.connection == closed) {
                manager.connection = null;
            }
        }
    }

    /** Tells the connect listeners when the address is the current one. */
    final void notifyConnected(Ipv4Address address) {
        boolean isCurrent;
        synchronized (this) {
            isCurrent = address.equals(current);
        }
        if (isCurrent) {
            connectListeners.forEach(new unnamed.RefreshTrigger());
        }
    }

    private static int getPort() {
        return Integer.getInteger("terminal.port", 26000).intValue();
    }
}
