/*
 * Holds a software status and a one-shot Swing timer. After SoftwareTablePanel.timeout
 * milliseconds, the timer runs a LastStateAction built with this object and the panel. schedule
 * starts the timer only when it is idle and nothing is pending. setBundle stops any countdown,
 * clears pending and swaps the status.
 */
package wmt.common.components;

import javax.swing.Timer;

import wmt.common.framework.SoftwareStatus;

final class DelayedUpdateTimer {

    private final Timer timer;
    private SoftwareStatus bundle;
    boolean pending;
    final SoftwareTablePanel owner;

    public DelayedUpdateTimer(SoftwareTablePanel panel, SoftwareStatus bundle) {
        owner = panel;
        this.bundle = bundle;
        timer = new Timer(SoftwareTablePanel.timeout, new LastStateAction(this, panel));
        timer.setRepeats(false);
    }

    public final void schedule() {
        if(!timer.isRunning() && !pending) {
            timer.start();
        }
    }

    public final SoftwareStatus getBundle() {
        return bundle;
    }

    public final boolean isPending() {
        return pending;
    }

    public final void setBundle(SoftwareStatus bundle) {
        pending = false;
        timer.stop();
        this.bundle = bundle;
    }

}
