/*
 * Handles the OK action of the CSV preferences dialog: it marks the dialog confirmed through a
 * static accessor, then hides it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CsvPreferencesOkListener.java
 *                                            
 */
final class CsvPreferencesOkListener implements ActionListener {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private CsvPreferencesDialog dialog;

    /**
     * The dialog is stored for the life of the listener and is not null-checked here.
     */
    CsvPreferencesOkListener(CsvPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void actionPerformed(ActionEvent e) {
        // Calls the dialog's accessor with true before closing it, so the close happens only after
        // that call returns.
        CsvPreferencesDialog.setConfirmed(dialog, true);
        // The dialog is hidden rather than disposed. If it is modal, hiding it returns control to
        // the code that showed it, which can then read the confirmed state.
        dialog.setVisible(false);
    }
}
