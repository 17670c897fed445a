/*
 * Two daemon threads run between start and stop: one runs an UpdateWatchdog for this discovery,
 * the other, started only if the MessageRouter has a socket, reads beacon answers in run. start
 * does nothing while already running, and stop interrupts the watchdog and stops the router.
 * Handlers are called under this object's lock: onPortSelected for each terminal that answers, and
 * onClosed through the no-argument notifyHandlers.
 */
package wmt.common.app;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Ipv4Address;

/**
 * Looks for a terminal at one address: while started, it asks that address for its version at
 * growing intervals, at most ten times until resetAttempts, and tells its handlers when one
 * answers. It also beacons the address over UDP through a MessageRouter; each terminal that hears
 * the beacon answers with its address and name, each ended by a zero byte, and is handed on too
 * under the address it answered from.
 */
public final class TerminalDiscovery implements EventSink, Runnable {
    final Ipv4Address address;
    /**
     * Package-visible; within this class only resetAttempts touches it, setting it back to 0.
     */
    int attempts = 0;
    private final List handlers = new ArrayList();
    private Thread watchdog;
    private MessageRouter router;

    public TerminalDiscovery(Ipv4Address address) {
        this.address = address;
    }

    public final synchronized void addHandler(CallbackListener handler) {
        handlers.add(handler);
    }

    public final synchronized void start() {
        if (watchdog == null) {
            router = new MessageRouter(address.toInetAddress());
            // A system property can replace the broadcast address the router chose; without it the
            // router's own value stays.
            router.broadcastAddress = System.getProperty("wmt.beacon.broadcast", router.broadcastAddress);
            router.start();
            // Without a socket no answer thread starts; the watchdog thread still runs.
            if (router.socket != null) {
                Thread listener = new Thread(this, "Terminal Answers");
                listener.setDaemon(true);
                listener.start();
            }
            watchdog = new Thread(new UpdateWatchdog(this), "Terminal Discovery");
            watchdog.setDaemon(true);
            watchdog.start();
        }
    }

    public final synchronized void stop() {
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
            router.stop();
            router = null;
        }
    }

    /**
     * Reads the terminals' answers to the beacons until the router's socket is closed.
     */
    public final void run() {
        // Read once into a local, because stop sets router to null; the loop keeps watching the
        // original socket.
        final java.net.DatagramSocket socket = router.socket;
        // One buffer reused for every packet; receive cuts off any answer longer than 512 bytes.
        final byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                socket.receive(answer);
                // split drops trailing empty strings, so an answer ending in its zero byte still
                // yields two fields; the address field the terminal sends is not used.
                String[] fields = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.US_ASCII).split("\0");
                // The answer's sender is the terminal; its name is the second field.
                if (fields.length >= 2) {
                    notifyHandlers(new PortEntry(answer.getAddress().getHostAddress(), fields[1], null));
                }
            } catch (IOException e) {
                // The socket was closed by stop.
            }
        }
    }

    /**
     * Allows another ten attempts, for example when the user is back at the connect page.
     */
    public final void resetAttempts() {
        attempts = 0;
    }

    final void pollVersion() {
        // The DeferredNotifier runs on the calling thread, not on a new one.
        new DeferredNotifier(this).run();
    }

    final boolean checkVersionAvailable(Ipv4Address target) {
        try {
            // Any exception, not only an I/O one, counts as the version being unavailable.
            wmt.common.framework.ObjectDefinitions.getInstance().readVersion(target);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Handlers run while this object's lock is held, so addHandler, start and stop wait until
     * every handler returns.
     */
    final synchronized void notifyHandlers(PortEntry entry) {
        for (Iterator it = handlers.iterator(); it.hasNext();) {
            ((CallbackListener) it.next()).onPortSelected(entry);
        }
    }

    final synchronized void notifyHandlers() {
        for (Iterator it = handlers.iterator(); it.hasNext();) {
            ((CallbackListener) it.next()).onClosed();
        }
    }
}
