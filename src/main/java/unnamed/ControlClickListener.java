/*
 * On a double click made while Ctrl, Alt and Shift are all held, writes the owner's version text
 * into its version label.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ControlClickListener extends MouseAdapter {

	private VersionPanel owner;

	ControlClickListener(VersionPanel outer) {
		this.owner = outer;
	}

	public final void mouseClicked(MouseEvent e) {
		if (e.isControlDown() && e.isAltDown() && e.isShiftDown() && e.getClickCount() > 1) {
			this.owner.versionLabel.setText(this.owner.getVersionText());
		}
	}
}
