package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ProtectionType;

final class PanelActionHandler implements ActionListener, ActionSink {

	private UnitProtectionPanel owner;

	private PanelActionHandler(UnitProtectionPanel outer, byte unused) {
		this.owner = outer;
	}

	/**
	 * Changing the unit refreshes protection types before networks.
	 */
	public final void actionPerformed(ActionEvent event) {
		if (event.getSource() == this.owner.thisUnitCombo) {
            this.owner.updateProtectionTypeList();
            this.owner.updateNetworkList();
            return;
		}
        if (event.getSource() == this.owner.enableCheckBox) {
            this.owner.updateEnabled(this.owner.enableCheckBox.isSelected());
            // Enabling refills the network list; disabling clears the protection selection
            // instead.
            if (this.owner.enableCheckBox.isSelected()) {
				this.owner.updateNetworkList();
				return;
			}
            this.owner.protectionState.clearSelection();
			return;
		}
        if (event.getSource() == this.owner.protectionTypeCombo) {
            this.owner.protectionState.setProtectionType((ProtectionType)this.owner.protectionTypeCombo.getSelectedItem());
		}
	}

	/**
	 * Config changes are ignored here.
	 */
	public final void onChange(ConfigChangeEvent event) {
	}

	PanelActionHandler(UnitProtectionPanel outer) {
		this(outer, (byte) 0);
	}
}
