package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hands the closing request to the owning startup dialog.
 */
final class WindowCloseAdapter3 extends WindowAdapter {
    private StartupDialog owner;

    WindowCloseAdapter3(StartupDialog startupDialog)
    {
        super();
        owner = startupDialog;
    }

    public final void windowClosing( WindowEvent we )
    {
        StartupDialog.access$700( owner );
    }

}
