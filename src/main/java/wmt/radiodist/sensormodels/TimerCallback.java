/*
 * Poll callback holding one MonitorModel; every completed poll calls its reset2.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Each poll of the clock source and switch count updates the TDM model.
 * @see MonitorModel#reset2
 */
final class TimerCallback implements Callback2 {

    private MonitorModel owner;

    TimerCallback(MonitorModel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        owner.reset2();
    }
}
