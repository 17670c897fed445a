/*
 * A Runnable that wraps one refreshLabels call on the frame, so it can be posted to the event
 * queue.
 */
package unnamed;

/**
 * Refreshes the sessions window's counts on the event thread.
 */
final class LabelRefreshTask implements Runnable {
    private final EventTableFrame frame;

    LabelRefreshTask(EventTableFrame frame) {
        this.frame = frame;
    }

    public final void run() {
        frame.refreshLabels();
    }
}
