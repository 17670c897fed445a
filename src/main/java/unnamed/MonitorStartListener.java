/*
 * The start button handler: calls enableAll on the RestartAwarePanel's model, then refreshes the
 * panel's buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Start: the page's monitors start counting from now, and the buttons then offer Stop instead.
 */
final class MonitorStartListener implements ActionListener {
    MonitorStartListener(RestartAwarePanel dialog_) {
        dialog = dialog_;
    }

    public final void actionPerformed(ActionEvent e) {
        // The model changes first, so updateButtons sees the started state.
        dialog.model.enableAll();
        RestartAwarePanel.updateButtons(dialog);
    }

    private RestartAwarePanel dialog;
}
