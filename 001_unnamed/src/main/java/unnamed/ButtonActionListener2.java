package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the pending model changes first, so the following refresh shows the applied state.
 */
final class ButtonActionListener2 implements ActionListener {
    ButtonActionListener2(RestartAwarePanel dialog_) {
        dialog = dialog_;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.model.startAll();
        RestartAwarePanel.updateButtons(dialog);
    }

    private RestartAwarePanel dialog;
}
