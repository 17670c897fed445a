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
     * Resets the model before calling the panel's follow-up step.
     */
    public final void actionPerformed(ActionEvent event) {
        this.owner.model.reset();
        RestartAwarePanel.access$800(this.owner);
    }
}
