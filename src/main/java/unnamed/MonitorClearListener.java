/*
 * The clear button handler for a RestartAwarePanel. It reaches the panel's model field directly,
 * then calls the static updateButtons with the same panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Swing callback for resetting the panel.
 */
final class MonitorClearListener implements ActionListener {
    private RestartAwarePanel owner;

    MonitorClearListener(RestartAwarePanel owner) {
        this.owner = owner;
    }

    /**
     * Clears (re-bases) the model's counters before updating the panel's buttons.
     */
    public final void actionPerformed(ActionEvent event) {
        this.owner.model.startAll();
        // This runs after startAll so the buttons see the model's new state.
        RestartAwarePanel.updateButtons(this.owner);
    }
}
