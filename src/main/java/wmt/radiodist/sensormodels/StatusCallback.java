/*
 * Poll task bound to one StatusMonitor. Each completed poll calls the static access$700 with that
 * monitor, and nothing else is done here.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * The status monitor's poll task: applies each completed poll to its status monitor.
 */
final class StatusCallback implements Callback2 {

    private StatusMonitor owner;

    StatusCallback(StatusMonitor owner) {
        this.owner = owner;
    }

    /**
     * The callback applies the owner's poll results through the static entry point.
     */
    public final void getItems2() {
        StatusMonitor.access$700(owner);
    }
}
