/*
 * Turns the owner's reset button on or off after each list selection change, depending on whether
 * the owner reports a selected module.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionButtonUpdater implements ListSelectionListener {

    SelectionButtonUpdater(ModuleResetPanel owner) {
        this.owner = owner;
    }

    public final void valueChanged(ListSelectionEvent e) {
        owner.resetButton.setEnabled(owner.hasSelectedModule());
    }

    private ModuleResetPanel owner;
}
