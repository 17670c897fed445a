/*
 * Action listener that hides the dialog field of the given DiagnosticTimerDialog on every action
 * event it receives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupHideListener implements ActionListener {

    PopupHideListener(DiagnosticTimerDialog diagnostictimerdialog) {
        dialog = diagnostictimerdialog;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        dialog.dialog.hide();
    }

    private DiagnosticTimerDialog dialog;
}
