/*
 * Runs once to post a connection status onto the Swing event thread. The timeout value becomes the
 * progress percent, with a "Connecting to: <address>" message. UpdateStatusRunnable shows it only
 * if the owner is still connecting when it runs.
 */
package wmt.radiodist.app;

import javax.swing.SwingUtilities;

import unnamed.Ipv4Address;

final class BootingTimeoutThread extends Thread {

    private int interval, timeout;
    private RadioWmtBuilderInternal owner;

    BootingTimeoutThread(RadioWmtBuilderInternal
                         originator, String threadName, int interval,
                         int timeout) {
        super(threadName);
        this.owner = originator;
        this.interval = interval;
        this.timeout = timeout;
    }

    public final void run() {
        // The address is read on this background thread; only the report itself is handed to the
        // event thread.
        final Ipv4Address callback = owner.session.getCallback();
        SwingUtilities.
          invokeLater(new UpdateStatusRunnable(
          owner, timeout, new StringBuffer().
          append("Connecting to: ").
          append(callback).toString()));
    }

}
