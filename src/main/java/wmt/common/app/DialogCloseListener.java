/*
 * Hides the dialog it was built with whenever an action fires; hiding does not dispose it, so the
 * same dialog can be shown again.
 */
package wmt.common.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener {
    private JDialog dialog;
    
    DialogCloseListener(ViewFactory owner, JDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent event) {
        dialog.hide();
    }
}
