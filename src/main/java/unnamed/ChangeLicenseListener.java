package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action to its target, ignoring the event itself.
 */
final class ChangeLicenseListener implements ActionListener {
    private WindowSizeDialog target;

    ChangeLicenseListener(WindowSizeDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        WindowSizeDialog.access$700(this.target);
    }
}
