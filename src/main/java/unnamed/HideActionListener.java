/*
 * Action listener that records a negative answer on a close-confirmation dialog and then hides it.
 * The flag is cleared before hiding, so anything that reads it after the dialog is gone sees
 * false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * HideActionListener.java
 * 
 */
final class HideActionListener implements ActionListener {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private CloseConfirmDialog dialog;

    /**
     * Keeps the dialog so the handler can write its confirmed field directly.
     */
    HideActionListener(CloseConfirmDialog dialog) {
        this.dialog = dialog;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void actionPerformed(ActionEvent e) {

        // Set overall status
        dialog.confirmed = false;

        // Hide dialog
        dialog.hide();
    }
}
