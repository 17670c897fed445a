/*
 * Responds to list selection changes by asking the owning panel to validate its loopback, but only
 * while the circuit table has a selected row. A cleared selection, which reports row -1, returns
 * early.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener2 implements ListSelectionListener {
    private LoopbackPanel2 owner;

    private SelectionChangeListener2(LoopbackPanel2 owner, byte b0) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent event) {
        int viewRow = owner.circuitTable.getSelectedRow();
        if (viewRow < 0) return;
        owner.validateLoopback();
    }

    SelectionChangeListener2(LoopbackPanel2 loopbackpanel2) {
        this(loopbackpanel2, (byte) 0);
    }
}
