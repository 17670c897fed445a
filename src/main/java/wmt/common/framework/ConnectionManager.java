/*
 * Holds the one process-wide terminal connection. setConnection picks the target, connect opens
 * and logs on, and getConnection hands out the open connection. After each connect a background
 * thread checks the definitions and sets resume. From then on, a getConnection that finds the
 * connection gone starts a reconnect thread that retries every second until open is set again or
 * disconnectAll clears resume. All shared fields are guarded by this instance's monitor, and the
 * slow work (the socket connect and the definition checks) runs outside it.
 */
package wmt.common.framework;

import java.net.InetSocketAddress;

import unnamed.Callback2;
import unnamed.ConfigListener;
import unnamed.ConfigStatus;
import unnamed.Ipv4Address;
import unnamed.AlarmChangeListener;
import unnamed.Packet;
import unnamed.PrioritizedMultiMap;
import unnamed.RangeSpec;
import unnamed.TerminalConnection;

/**
 * The program's one connection to a terminal, and the address of the terminal it is to go to.
 * The session port is the setting terminal.port (default 26000).
 */
public final class ConnectionManager {
    /**
     * Created when the class loads, which also registers the shutdown hook.
     */
    private static final ConnectionManager instance = new ConnectionManager();
    /** The open connection, once connected. */
    private TerminalConnection open;
    /**
     * Set together with connection under the lock, so connect always reads a matching address and
     * socket pair.
     */
    private Ipv4Address current;
    /** The current terminal's session address and port. */
    InetSocketAddress connection;
    /** Told each time the current connection changes state. */
    final PrioritizedMultiMap connectListeners = new PrioritizedMultiMap();
    /**
     * From a connect that went through to a terminal whose definitions version was read, until
     * disconnectAll: a dropped connection is opened again.
     */
    private boolean resume;
    /**
     * Set and cleared only under the lock, so at most one reconnect thread runs at a time.
     */
    private boolean reconnecting;

    private ConnectionManager() {
        // the terminals are logged off when the program ends
        Runtime.getRuntime().addShutdownHook(new Thread(new FrameworkTask(this), "disconnect"));
    }

    public static ConnectionManager getInstance() {
        return instance;
    }

    public final synchronized void setConnection(Ipv4Address address) {
        this.current = address;
        // The port is read from the system property on every call, so a change to terminal.port
        // takes effect at the next setConnection.
        this.connection = new InetSocketAddress(address.toInetAddress(), getPort());
    }

    public final synchronized Ipv4Address getCurrentConnection() {
        return current;
    }

    /**
     * The open connection, whichever address it went to, or null when there is none. When the
     * connection to the current terminal has dropped, it is opened again in the background, a try a
     * second, each after the terminal's object definitions are checked: a new version tells the
     * version listeners.
     */
    public final TerminalConnection getConnection() {
        synchronized (this) {
            // Returns at once when a connection is open, when resume is off, or when a reconnect
            // is already running; otherwise this call claims the reconnect before leaving the
            // lock.
            if (open != null || !resume || reconnecting) {
                return open;
            }
            reconnecting = true;
        }
        Thread reconnect = new Thread(new Runnable() {
            public void run() {
                try {
                    // Loops while open is null and resume holds; a successful connect sets open,
                    // and disconnectAll clears resume, and either one ends the loop.
                    while (isDropped()) {
                        try {
                            // Reads the current address on each pass, and connect does the same,
                            // so a setConnection during the outage moves the reconnect to the new
                            // terminal; a false check just waits a second and tries again.
                            if (ObjectDefinitions.getInstance().checkDefinition(getCurrentConnection())) {
                                connect(null);
                            }
                        } catch (ConnectionException e) {
                            System.out.println("Reconnect: " + e.getMessage());
                        }
                        // After a successful connect isDropped is false, so the sleep is 0 and the
                        // loop ends.
                        Thread.sleep(isDropped() ? 1000 : 0);
                    }
                } catch (InterruptedException e) {
                    System.out.println("Reconnect: " + e);
                } finally {
                    // Cleared in finally, even after an interruption, so a later getConnection can
                    // start a new thread.
                    synchronized (ConnectionManager.this) {
                        reconnecting = false;
                    }
                }
            }
        }, "reconnect");
        reconnect.setDaemon(true);
        reconnect.start();
        // The caller sees no connection while the reconnect runs in the background.
        return null;
    }

    /** The open connection when it goes to the address, else null. */
    public final synchronized TerminalConnection getConnectionFor(Ipv4Address address) {
        // Compares the connection's InetAddress with the given address, so the port does not take
        // part.
        return open != null && open.getAddress().equals(address.toInetAddress()) ? open : null;
    }

    /**
     * Opens the connection to the current address and logs on; the listener, when given, hears of
     * its state changes.
     */
    public final TerminalConnection connect(AlarmChangeListener listener) throws ConnectionException {
        Ipv4Address address;
        InetSocketAddress target;
        // The address and target are read as a pair under the lock; the slow connect then runs
        // without holding it.
        synchronized (this) {
            address = current;
            target = connection;
        }
        if (address == null) {
            throw new ConnectionException("No terminal", "No terminal address has been given.");
        }
        TerminalConnection opened = new TerminalConnection(target.getAddress(), target.getPort());
        opened.addListener(new PacketEventHandler(this));
        opened.addListener(listener);
        opened.setHandler(new DeferredToggle(this, address));
        synchronized (this) {
            // Set before opened.connect, so getConnection already returns this connection while it
            // is logging on, and isDropped is false during that time.
            open = opened;
        }
        try {
            opened.connect();
        } catch (ConnectionException e) {
            // closeConnection clears open only if it still holds this connection, so a newer
            // connection made meanwhile is left in place; the exception is then rethrown.
            closeConnection(this, opened);
            throw e;
        }
        // the terminal's definitions version, which a reconnect compares with, read aside so the
        // connect does not wait on the terminal's web server
        Thread version = new Thread(new Runnable() {
            public void run() {
                boolean known;
                try {
                    known = ObjectDefinitions.getInstance().checkDefinition(address);
                } catch (ConnectionException e) {
                    known = false;
                }
                synchronized (ConnectionManager.this) {
                    // resume is turned on only if the check returned true and a connection is
                    // still open; a failed check, or a disconnect in the meantime, leaves it off.
                    resume = known && open != null;
                }
            }
        }, "definitions version");
        version.setDaemon(true);
        version.start();
        // Listeners are told right away, without waiting for the definitions thread.
        notifyConnected(address);
        return opened;
    }

    /** True while the connection that went through is gone and no disconnectAll came since. */
    final synchronized boolean isDropped() {
        return open == null && resume;
    }

    public final boolean isOpen() {
        // Like isConnected and hasConnection, this goes through getConnection, so it can start a
        // reconnect when the connection has dropped.
        return getConnection() != null;
    }

    public final boolean isConnected() {
        TerminalConnection open = getConnection();
        // Also false while a connection that was just published is still logging on.
        return open != null && open.getState() == unnamed.ConnectionStatus.CONNECTED;
    }

    public final void addEventListener(Callback2 listener) {
        // Every listener is added with priority 0.
        connectListeners.add(0, listener);
    }

    public final void addListener(Callback2 listener) {
        addEventListener(listener);
    }

    public final boolean hasConnection() {
        return getConnection() != null;
    }

    /** Sends the request on the open connection; null when there is none. */
    public final Packet submit(ConfigListener listener, ConfigStatus request, RangeSpec range) {
        TerminalConnection sender = getConnection();
        // The second argument to send is always null here.
        return sender == null ? null : sender.send(listener, null, request, range);
    }

    /** Logs off and closes the connection. */
    public final void disconnectAll() {
        TerminalConnection closing;
        synchronized (this) {
            // resume is cleared before closing, so a running reconnect loop stops and the close
            // does not trigger a new one.
            resume = false;
            closing = open;
        }
        if (closing != null) {
            closing.disconnect();
            closeConnection(this, closing);
        }
    }

    /** Forgets a connection that has closed or failed. */
    static void closeConnection(ConnectionManager manager, TerminalConnection closed) {
        synchronized (manager) {
            // Only the connection still recorded as open is forgotten, so a late close of an old
            // connection keeps the newer one.
            if (manager.open == closed) {
                manager.open = null;
            }
        }
    }

    /** Tells the connect listeners when the address is the current one. */
    final void notifyConnected(Ipv4Address address) {
        boolean isCurrent;
        synchronized (this) {
            isCurrent = address.equals(current);
        }
        // A connect to an address that setConnection has since replaced tells no one.
        if (isCurrent) {
            connectListeners.forEach(new unnamed.RefreshTrigger());
        }
    }

    /** The terminal's session port, on which it also takes a configuration restore. */
    public static int getPort() {
        // Integer.getInteger returns 26000 when the property is missing or is not a number.
        return Integer.getInteger("terminal.port", 26000).intValue();
    }
}
