package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickAdapter3 extends MouseAdapter {
    private ConfigDialog owner;

    ClickAdapter3 (ConfigDialog owner) {
        this.owner = owner;
    }

    /**
     * Any click, of any count, runs the owner's action.
     */
    public final void mouseClicked(MouseEvent e) {
        ConfigDialog.access$700(owner);
    }

}
