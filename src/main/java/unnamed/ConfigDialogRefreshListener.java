/*
 * Action listener for the Refresh button; each action reloads the owning dialog's settings label
 * through ConfigDialog.refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigDialogRefreshListener
    implements ActionListener
{
    private ConfigDialog owner;

    ConfigDialogRefreshListener(ConfigDialog configDialog)
    {
        owner = configDialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Delegates to the dialog's static refresh for the owning dialog.
        ConfigDialog.refresh(owner);
    }
}
