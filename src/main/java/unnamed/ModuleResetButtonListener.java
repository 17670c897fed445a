/*
 * Holds a ModuleResetPanel and, on every action, calls the panel's static openResetDialog with it;
 * the event itself is never read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to a reset on its owning panel.
 */
final class ModuleResetButtonListener implements ActionListener {
    private ModuleResetPanel owner;

    ModuleResetButtonListener(ModuleResetPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        ModuleResetPanel.openResetDialog(this.owner);
    }
}
