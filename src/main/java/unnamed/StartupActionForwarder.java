/*
 * For any action, calls StartupDialog.cancelCurrentPage on the owner dialog. The event itself is
 * ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartupActionForwarder implements ActionListener {
    private StartupDialog owner;

    StartupActionForwarder(StartupDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        StartupDialog.cancelCurrentPage(this.owner);
    }
}
