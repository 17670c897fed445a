/*
 * Relays each radio button action to the static EthModePanel.applySelectedMode, passing the panel
 * captured at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EthModeRadioListener implements ActionListener {
    private EthModePanel owner;

    EthModeRadioListener(EthModePanel owner) {
        this.owner = owner;
    }

    /**
     * Forwards the button press to the owning panel.
     */
    public final void actionPerformed(ActionEvent event) {
        EthModePanel.applySelectedMode(owner);
    }
}
