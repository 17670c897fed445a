/*
 * Adapter from Swing action events to a BlinkingStatusIcon: each action calls toggleBlink once,
 * and the event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the given target when an action is performed.
 */
final class BlinkTimerListener implements ActionListener {
    private BlinkingStatusIcon panel;

    BlinkTimerListener(BlinkingStatusIcon panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        // Runs on whatever thread fires the action, normally the event thread.
        panel.toggleBlink();
    }
}
