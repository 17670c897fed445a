package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Breaks the protection pair of the item the button panel shows.
 */
final class ActionHandler implements ActionListener {
	private ProtectionButtonPanel owner;

	ActionHandler(ProtectionButtonPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.owner.enableComponent(owner.currentItem);
	}
}
