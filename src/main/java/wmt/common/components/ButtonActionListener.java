/*
 * On any action, asks the panel's owner to show the menu for the panel's current item, read at
 * click time.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener {
	public final void actionPerformed(final ActionEvent event) {
		panel.owner.showMenu(panel.currentItem);
	}

	ButtonActionListener(final ProtectionButtonPanel panel) {
		this.panel = panel;
	}

	private ProtectionButtonPanel panel;
}
