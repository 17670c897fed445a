/*
 * Forwards a button action to its owning CircuitConnectionPanel, which then disconnects the
 * current selection.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearHistoryListener implements ActionListener {
    private CircuitConnectionPanel owner;

    ClearHistoryListener(CircuitConnectionPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        this.owner.disconnectSelection();
    }
}
