/*
 * Passes each action event, together with the panel given at construction, to
 * ClockSourcePanel.applyLockSource.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener implements ActionListener {
    private ClockSourcePanel owner;

    OwnerActionListener(ClockSourcePanel messageLabel) {
        owner = messageLabel;
    }

    public final void actionPerformed(ActionEvent event) {
        ClockSourcePanel.applyLockSource(owner, event);
    }
}
