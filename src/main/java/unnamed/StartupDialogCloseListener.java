/*
 * Turns a window-closing request into a call to StartupDialog.cancelCurrentPage for the owning
 * dialog; the window is not closed here.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hands the closing request to the owning startup dialog.
 */
final class StartupDialogCloseListener extends WindowAdapter {
    private StartupDialog owner;

    StartupDialogCloseListener(StartupDialog startupDialog)
    {
        super();
        owner = startupDialog;
    }

    public final void windowClosing( WindowEvent we )
    {
        StartupDialog.cancelCurrentPage( owner );
    }

}
