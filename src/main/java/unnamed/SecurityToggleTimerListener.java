/*
 * An action listener that, on every action, passes its SecurityPanel to the static
 * completeSecurityToggle method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listener resetting the given security panel
final class SecurityToggleTimerListener implements ActionListener {
    private SecurityPanel securityPanel;

    SecurityToggleTimerListener(SecurityPanel pd) {
        securityPanel = pd;
    }

    public final void actionPerformed(ActionEvent e) {
        SecurityPanel.completeSecurityToggle(securityPanel);
    }
}
