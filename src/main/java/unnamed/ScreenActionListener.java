/*
 * Reloads the owner screen's detected device when an action fires, then refreshes its content and
 * buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScreenActionListener implements ActionListener {
    private SystemFunctionsScreen owner;

    ScreenActionListener(SystemFunctionsScreen owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        // The suspended flag is raised for the reload and cleared before the refresh and the
        // button update run, in that order.
        this.owner.suspended = true;
        this.owner.detectedDevice.reload();
        this.owner.suspended = false;
        this.owner.refreshContent();
        this.owner.updateButtonVisibility();
    }
}
