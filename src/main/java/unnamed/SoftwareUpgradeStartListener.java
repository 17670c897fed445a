/*
 * Start button listener: the downgrade check runs first, and because || short-circuits, the
 * confirmation dialog opens only when a downgrade is needed; the load starts when none is needed
 * or the user agrees.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SoftwareUpgradeStartListener implements ActionListener {
    private SoftwareUpgradePanel owner;

    SoftwareUpgradeStartListener(SoftwareUpgradePanel panel, SoftwareStatusPanel softwarestatuspanel) {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        // The action runs unless the first flag is set and the second is clear.
        if (!SoftwareUpgradePanel.access$800(owner) || SoftwareUpgradePanel.access$900(owner)) {
            owner.controller.delegate.performAction();
        }
    }
}
