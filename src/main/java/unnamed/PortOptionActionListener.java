/*
 * Forwards every action from the port's option check boxes and mode combo, together with its
 * event, to the panel's static handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the option check boxes' and the mode combo's actions to the port settings panel.
 */
final class PortOptionActionListener implements ActionListener {
    private PortSettingsPanel owner;

    PortOptionActionListener(PortSettingsPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        PortSettingsPanel.handleAction(this.owner, event);
    }
}
