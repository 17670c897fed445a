package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action to its target, ignoring the event itself.
 */
final class ChangeLicenseListener implements ActionListener {
    private ActionTarget target;

    ChangeLicenseListener(ActionTarget target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        ActionTarget.access$700(this.target);
    }
}
