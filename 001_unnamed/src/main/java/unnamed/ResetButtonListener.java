package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the reset when the reset dialog's reset button is pressed.
 */
final class ResetButtonListener implements ActionListener {
    private ResetDialog dialog;

    ResetButtonListener(ResetDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        ResetDialog.beginReset(this.dialog);
    }
}
