/*
 * Closes a CreateProtectionDialog when an action fires: hides the dialog, then disposes it so its
 * window resources are released.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
    
    private CreateProtectionDialog dialog;
    
    CloseDialogListener(CreateProtectionDialog host) {
        super();
        this.dialog = host;
    }
    
    public final void actionPerformed(ActionEvent evt) {
        dialog.hide();
        dialog.dispose();
    }
}
