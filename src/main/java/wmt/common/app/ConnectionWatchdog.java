/*
 * Runs a daemon thread that checks whether one address answers and prints a console line for each
 * miss. start and stop are synchronized; stop interrupts the thread and drops it, and a later
 * start builds a new one.
 */
package wmt.common.app;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings the terminal while a connection is being opened, and says so on the console when the
 * terminal does not answer, since the socket itself may take long to give up.
 */
public final class ConnectionWatchdog implements Runnable {
    private final InetAddress address;
    private Thread thread;

    public ConnectionWatchdog(InetAddress address) {
        this.address = address;
    }

    public final synchronized void start() {
        thread = new Thread(this, "ConnectionWatchdog");
        // Daemon, so a watch still running never keeps the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    public final synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public final void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // Each round waits up to 5 seconds for an answer, then sleeps 5 seconds, so a
                // silent terminal is reported about every 10 seconds.
                if (!address.isReachable(5000)) {
                    System.out.println("Terminal " + address.getHostAddress() + " does not answer ping");
                }
                // If the interrupt came while pinging, the flag is still set and this sleep throws
                // at once.
                Thread.sleep(5000);
            }
        } catch (IOException e) {
            System.out.println("Terminal " + address.getHostAddress() + " cannot be pinged: " + e.getMessage());
        } catch (InterruptedException e) {
            // stop() ends the watch
        }
    }
}
