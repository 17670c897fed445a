package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Swing callback for resetting the panel.
 */
final class ResetActionListener4 implements ActionListener {
    private RestartAwarePanel owner;

    ResetActionListener4(RestartAwarePanel owner) {
        this.owner = owner;
    }

    /**
     * Clears (re-bases) the model's counters before updating the panel's buttons.
     */
    public final void actionPerformed(ActionEvent event) {
        this.owner.model.startAll();
        RestartAwarePanel.updateButtons(this.owner);
    }
}
