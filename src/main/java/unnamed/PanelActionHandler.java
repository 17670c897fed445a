/*
 * Dispatches action events from a UnitProtectionPanel by comparing the event source with its
 * this-unit combo, enable checkbox and protection-type combo. Events from any other source are
 * ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ProtectionType;

final class PanelActionHandler implements ActionListener, ActionSink {

	private UnitProtectionPanel owner;

	private PanelActionHandler(UnitProtectionPanel outer, byte unused) {
		this.owner = outer;
	}

	public final void actionPerformed(ActionEvent event) {
		if (event.getSource() == this.owner.thisUnitCombo) {
            // The partner unit is updated before this unit is stored.
            UnitProtectionPanel.updatePartnerUnit(this.owner);
            UnitProtectionPanel.storeThisUnit(this.owner);
            return;
		}
        if (event.getSource() == this.owner.enableCheckBox) {
            UnitProtectionPanel.setProtectionControlsEnabled(this.owner, this.owner.enableCheckBox.isSelected());
            // Checking the box enables the controls and stores this unit. Unchecking disables them
            // and releases the protection state's dependants instead.
            if (this.owner.enableCheckBox.isSelected()) {
				UnitProtectionPanel.storeThisUnit(this.owner);
				return;
			}
            this.owner.protectionState.releaseDependants();
			return;
		}
        if (event.getSource() == this.owner.protectionTypeCombo) {
            // Passes the selected item, cast to ProtectionType, to the protection state.
            this.owner.protectionState.setProtection((ProtectionType)this.owner.protectionTypeCombo.getSelectedItem());
		}
	}

	public final void onChange(ConfigChangeEvent event) {
	}

	PanelActionHandler(UnitProtectionPanel outer) {
		this(outer, (byte) 0);
	}
}
