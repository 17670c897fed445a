/*
 * When the combo box selection changes, this listener applies the selected OSPF area type as the
 * filter on the owner panel's line model.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.OspfAreaType;

final class ComboSelectionListener implements ActionListener {

    private OspfAreaPanel panel;

    ComboSelectionListener(OspfAreaPanel panel, InterfaceConfigPanel configPanel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        panel.owner.lineModel.setFilter((OspfAreaType)panel.modeCombo.getSelectedItem(), true);
    }
}
