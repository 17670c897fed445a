/*
 * start runs a DelayedInvoker built for this reader on a new thread named "Version Reader".
 * checkVersion chains a VersionChecker, which fetches the version XML over the HTTP port, a
 * VersionUpdater, which plans and downloads the packages, and a ProgressReporter that maps
 * download progress onto 10 to 100. Every status goes through access$800, which gives the one
 * listener the message first and then the percent.
 */
package wmt.common.app;

import unnamed.Ipv4Address;

/**
 * Brings the installed software to the version that a terminal runs: a second after its start it
 * reads the terminal's version file, works out the packages that the install lacks and downloads
 * them from the terminal's web server, telling its listener the progress of each stage.
 */
public final class RadioVersionReaderInternal {
    private final Ipv4Address host;
    private final int httpPort;
    private final ProgressListener listener;

    public RadioVersionReaderInternal(Ipv4Address host, int httpPort, ProgressListener listener) {
        this.host = host;
        this.httpPort = httpPort;
        this.listener = listener;
    }

    public final void start() {
        new Thread(new DelayedInvoker(this), "Version Reader").start();
    }

    /**
     * Stage 0 reads the terminal's version and plans the update (up to 10 percent); stage 1
     * downloads the packages (10 to 100 percent). A failure is told to the listener as its message.
     */
    final void checkVersion() {
        try {
            // The stage number does not reach the listener; only the message and the percent do.
            access$800(this, 0, 0, "Reading the terminal version...");
            String xml = new VersionChecker(this.httpPort).fetchVersion(this.host);
            VersionUpdater updater = new VersionUpdater(xml);
            updater.update();
            access$800(this, 0, 10, "Updating to version " + updater.getVersionLabel() + "...");
            // The base URL is the host's string form and the HTTP port with a trailing slash.
            updater.downloadPackages("http://" + this.host + ":" + this.httpPort + "/",
                new ProgressReporter(this, 10, 100, updater));
            access$800(this, 1, 100, "Updated to version " + updater.getVersionLabel() + ".");
        } catch (Exception e) {
            // Any exception ends the run at the step where it happened; the listener gets only its
            // message, which may be null, and the percent stays where it was.
            this.listener.onMessage(e.getMessage());
        }
    }

    static void access$800(RadioVersionReaderInternal reader, int stage, int percent, String message) {
        reader.listener.onMessage(message);
        reader.listener.onProgress(percent);
    }
}
