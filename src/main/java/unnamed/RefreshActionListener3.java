package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the given target when an action is performed.
 */
final class RefreshActionListener3 implements ActionListener {
    private BlinkingStatusIcon panel;

    RefreshActionListener3(BlinkingStatusIcon panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        // Runs on whatever thread fires the action, normally the event thread.
        panel.toggleBlink();
    }
}
