/*
 * A TimerTask that runs on the timer's own thread and only queues a ResetTaskRunnable, built with
 * this task, onto the Swing event thread.
 */
package unnamed;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * The retry timer of a RetryingNotifier: when it fires, the retry runs on the event thread.
 */
final class RetryTimerTask extends TimerTask {
    final RetryingNotifier owner;

    RetryTimerTask(RetryingNotifier owner) {
        this.owner = owner;
    }

    public final void run() {
        SwingUtilities.invokeLater(new ResetTaskRunnable(this));
    }
}
