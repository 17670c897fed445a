/*
 * Calls the owning event panel's refresh on key release. keyPressed and keyTyped keep KeyAdapter's
 * empty bodies, so only releases act.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EventPanelEnterKeyListener extends KeyAdapter {
	private EventPanel ownerPanel;

	EventPanelEnterKeyListener(EventPanel panel) {
		this.ownerPanel = panel;
	}

	public final void keyReleased(KeyEvent event) {
		// Key code 10 is KeyEvent.VK_ENTER, so only a released Enter refreshes the panel.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			this.ownerPanel.refresh();
		}
	}
}
