/*
 * Turns each action event into a handleAction call on the target held by the owning panel's
 * controller.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener implements ActionListener {
    private SoftwareUpgradePanel owner;

    ForwardingActionListener(SoftwareUpgradePanel panel,
            SoftwareStatusPanel statusPanel) {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.controller.target.handleAction();
    }
}
