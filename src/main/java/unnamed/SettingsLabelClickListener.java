/*
 * Mouse adapter for a label in ConfigDialog: a click calls the dialog's static access$700 with the
 * dialog it was made for.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SettingsLabelClickListener extends MouseAdapter {
    private ConfigDialog owner;

    SettingsLabelClickListener (ConfigDialog owner) {
        this.owner = owner;
    }

    /**
     * Any click, of any count, runs the owner's action.
     */
    public final void mouseClicked(MouseEvent e) {
        ConfigDialog.access$700(owner);
    }

}
