/*
 * Listens on the operation combo box and calls SoftwareUpgradePanel.access$700 with the panel it
 * holds, which copies a new, non-null selection into the software model.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the upgrade panel; the status panel argument is ignored.
 */
final class SoftwareOperationComboListener implements ActionListener {
    private SoftwareUpgradePanel target;

    SoftwareOperationComboListener(SoftwareUpgradePanel view, SoftwareStatusPanel panel) {
        this.target = view;
    }

    public final void actionPerformed(ActionEvent event) {
        // Passes the event through unchanged.
        SoftwareUpgradePanel.access$700(this.target, event);
    }
}
