/*
 * Action listener that asks the owner of its protection button panel to disable that panel's
 * current item.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {
	private ProtectionButtonPanel owner;

	ResetActionListener(ProtectionButtonPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.owner.disableComponent(owner.currentItem);
	}
}
