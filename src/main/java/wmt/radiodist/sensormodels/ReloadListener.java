/*
 * Callback that forwards each notification to the static readPolledSeverity, passing the monitor
 * it was built with.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Told by the route sessions when a polled severity has come in; the monitor takes it over.
 */
final class ReloadListener implements Callback2 {

    private final SeverityMonitor owner;

    ReloadListener(SeverityMonitor owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        SeverityMonitor.readPolledSeverity(owner);
    }
}
