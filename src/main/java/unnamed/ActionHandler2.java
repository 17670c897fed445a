package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler2 implements ActionListener {
    private SoftwareUpgradePanel owner;

    ActionHandler2(SoftwareUpgradePanel panel, SoftwareStatusPanel softwarestatuspanel) {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        // The action runs unless the first flag is set and the second is clear.
        if (!SoftwareUpgradePanel.access$800(owner) || SoftwareUpgradePanel.access$900(owner)) {
            owner.controller.delegate.performAction();
        }
    }
}
