/*
 * Holds one socket and the FastRestoreSocketStrategy that runs the transfer; the socket field is
 * package-visible and the strategy is built with this client. Listeners are copied under the
 * client's lock and called outside it, for progress through access$900 and for messages through
 * showFailureDialog and access$800.
 */
package wmt.common.app;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import unnamed.Ipv4Address;

/**
 * The connection that sends a configuration backup to the terminal's restore port. Progress (in
 * percent) and failures go to its progress listeners.
 */
public final class RestoreClient {
    /**
     * Null until open succeeds; close skips it while null.
     */
    Socket socket;
    private final List listeners = new ArrayList();
    private FastRestoreSocketStrategy strategy;

    public final void open(Ipv4Address host, int port) throws IOException {
        socket = new Socket(host.toInetAddress(), port);
    }

    public final synchronized void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts sending the archive; the transfer runs on its own threads.
     */
    public final void restore(ConfigArchive archive) throws IOException {
        // Each restore replaces the strategy, so cancel stops only the latest one.
        strategy = new FastRestoreSocketStrategy(this);
        strategy.start(archive);
    }

    public final void cancel() {
        if (strategy != null) {
            strategy.stop();
        }
    }

    public final void close() throws IOException {
        // The transfer is stopped before its socket is closed.
        cancel();
        if (socket != null) {
            socket.close();
        }
    }

    final void showFailureDialog(String message) {
        Object[] copy;
        synchronized (this) {
            // Copied under the lock so a listener added during a call does not disturb the loop.
            copy = listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((ProgressListener) copy[i]).onMessage(message);
        }
    }

    /**
     * Same copy-then-call pattern as showFailureDialog, but for percentages.
     */
    static void access$900(RestoreClient client, int percentage) {
        Object[] copy;
        synchronized (client) {
            copy = client.listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((ProgressListener) copy[i]).onProgress(percentage);
        }
    }

    static void access$800(RestoreClient client, String message) {
        client.showFailureDialog(message);
    }
}
