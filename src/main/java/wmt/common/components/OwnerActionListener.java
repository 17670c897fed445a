/*
 * Forwards each action event, whatever its source or command, to updateEnabledState on the panel
 * given at construction.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener implements ActionListener {
    private OspfAreaPanel target;

    OwnerActionListener(OspfAreaPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        target.updateEnabledState();
    }
}
