/*
 * Runs one TCP session to a terminal. connect opens the socket, starts an
 * IncomingConnectionHandler over its input and the shared SessionRegistry, then sends a log-on
 * value and waits for the reply. send registers each request with the registry before writing it.
 * State changes reach the AlarmChangeListeners as ValueEvents, and disconnect sends a log-off,
 * closes everything and drops the listeners.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TerminalConnection {
    public static final ProfileKey logOnOff = new ProfileKey(10000, "log on/off", -1);
    private final SessionRegistry bus = new SessionRegistry();
    private final InetAddress address;
    private final int port;
    private Socket socket = null;
    private ConnectionStatus state = ConnectionStatus.WAITING;
    private OutputStream output;
    private IncomingConnectionHandler session;
    private final List listeners = new ArrayList();
    private int connectionCount;

    public TerminalConnection(final InetAddress address, final int port) {
        this.address = address;
        this.port = port;
    }

    public final void connect() throws wmt.common.framework.ConnectionException {
        try {
            // The watchdog runs only while the socket opens and the handler starts; the finally
            // stops it even when that throws.
            final wmt.common.app.ConnectionWatchdog ping = new wmt.common.app.ConnectionWatchdog(address);
            try {
                ping.start();
                this.socket = new Socket(address, port);
                // Nagle's algorithm stays on, and reads block for at most 90 seconds before
                // throwing a timeout.
                this.socket.setTcpNoDelay(false);
                this.socket.setSoTimeout(90000);
                final TerminalInputStream input = new TerminalInputStream(new BufferedInputStream(this.socket.getInputStream()));

                this.output = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
                this.session = new IncomingConnectionHandler(input, this.bus);
                this.session.enqueue(new ConnectionStateForwarder(this));
                this.session.start();
            } finally {
                ping.stop();
            }
            setState(ConnectionStatus.WAITING);

            final ConfigStatus status = new ConfigStatus();
            IntegerValue value;

            (value = new IntegerValue(SlotContext.TERMINAL_ENABLED, logOnOff, new DottedNumber())).setValue(111111);
            status.add(value);

            // Waits up to 90 seconds. Any exception from here back to the socket open lands in the
            // catch below, which closes what was opened and reports FAILED.
            final ConfigStatus reply = sendAndWait(status, RangeSpec.single(OperationType.GROUP_SET), 90000);

            // Only a non-error reply connects; an error reply falls through to the refusal path
            // below.
            if (!reply.getState().isError()) {
                setState(ConnectionStatus.CONNECTED);
                return;
            }
        } catch (Exception e) {
            if (this.session != null)
                this.session.close();
            if (this.socket != null) {
                try {
                    this.socket.close();
                } catch (IOException ignored) {}
                this.socket = null;
            }
            setState(ConnectionStatus.FAILED);
            throw new wmt.common.framework.ConnectionException();
        }

        // the log-on was refused: report the hosts already connected
        final ClientHostResolver list = new ClientHostResolver(this);
        // The host list is built before disconnect, while the connection is still open.
        final String hosts = list.buildClientList();

        disconnect();
        throw new wmt.common.framework.ConnectionException("Too many connections", "The maximum number of connections to the terminal has been exceeded.\n" + "Try closing other connections to the terminal.\n\n" + "The terminal is currently connected to the following hosts:" + hosts + "\n");
    }

    public final void disconnect() {
        // Only an open socket gets the log-off and teardown, but listeners are cleared in every
        // case.
        if ((this.socket != null) && this.socket.isConnected()) {
            final ConfigStatus status = new ConfigStatus();
            IntegerValue value;

            (value = new IntegerValue(SlotContext.TERMINAL_ENABLED, logOnOff, new DottedNumber())).setValue(222222);
            status.add(value);

            try {
                // No reply is awaited for the log-off, and a send failure marks DISRUPTED without
                // stopping the teardown.
                send(new NoOpListener(this), null, status, RangeSpec.single(OperationType.GROUP_SET));
            } catch (Exception e) {
                setState(ConnectionStatus.DISRUPTED);
            }
            this.session.close();

            final Socket discard = this.socket;

            // Clearing the field first makes a second disconnect skip this block.
            this.socket = null;
            try {
                if (!discard.isOutputShutdown())
                    discard.shutdownOutput();
                // The 500 ms pause follows the output half-close; close errors, an interrupt and
                // null streams are all swallowed.
                Thread.sleep(500L);
                this.output.close();
                discard.close();
            } catch (IOException | InterruptedException | NullPointerException e) {}
            // Listeners are still registered here, so they hear DISCONNECTED before the list is
            // cleared.
            setState(ConnectionStatus.DISCONNECTED);
        }
        this.listeners.clear();
    }

    /**
     * Returns the registry's packet, or null if creation failed; a request with no reply is
     * removed from the registry right after writing.
     */
    public final Packet send(final ConfigListener ec,
                             final AlarmChangeListener listener,
                             final ConfigStatus s,
                             final RangeSpec r) {

        Packet packet;

        if (s.expectsReply())
            ++connectionCount;

        addListener(listener);
        packet = null;
        try {
            packet = bus.createSession(s, r);
            // Writes to the socket's own stream, not the buffered output field.
            packet.write(ec, socket.getOutputStream());
            if (!s.expectsReply()) {
                bus.removeSession(packet);
            }
        } catch (DataException exception) {
            setState(ConnectionStatus.FAILED_OUT_OF_RESOURCES);
        } catch (IOException e) {
            setState(ConnectionStatus.DISRUPTED);
        }
        return packet;
    }

    public final ConfigStatus sendAndWait(final ConfigStatus s, final RangeSpec r, final int i) {
        final Object lock;
        final ReplyWaiter waiter = new ReplyWaiter(lock = new Object());

        // Holding the lock across send means a notify on it from another thread cannot land before
        // wait starts; an interrupt only prints the trace and returns early.
        synchronized (lock) {
            send(waiter, null, s, r);
            try {
                // Waits at most i milliseconds; 0 waits without limit.
                lock.wait(i);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return waiter.getReply();
    }

    public static void release(final Packet packet) {
        if (packet != null)
            packet.cancel();
    }

    public final InetAddress getAddress() {
        return address;
    }

    public final InetAddress getLocalAddress() {
        return this.socket.getLocalAddress();
    }

    public final void setHandler(final BooleanCallback handler) {
        bus.post(handler);
    }

    public final void addListener(final AlarmChangeListener listener) {
        if ((listener != null) && !listeners.contains(listener))
            listeners.add(listener);
    }

    public final void removeListener(final AlarmChangeListener listener) {
        listeners.remove(listener);
    }

    public final ConnectionStatus getState() {
        return state;
    }

    protected final void setState(final ConnectionStatus state) {
        this.state = state;
        final ValueEvent event = new ValueEvent(this, state);
        // Iterating a copy lets listeners add or remove listeners during the callback.
        final ArrayList list = new ArrayList(listeners);
        final Iterator iter = list.iterator();

        while (iter.hasNext()) {
            ((AlarmChangeListener) iter.next()).alarmChanged(event);
        }
    }

    public final String toString() {
        return super.toString()
               + " - ipAddress = " + address;
    }

    public final int getSessionId() {
        return session.getCount();
    }

    public final int getConnectionCount() {
        return connectionCount;
    }

    public final boolean isConnected() {
        return bus.hasNoSessions();
    }
}
