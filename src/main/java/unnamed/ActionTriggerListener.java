/*
 * Forwards every action event, whatever it carries, to perform on the listener field of the owning
 * ScanController.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTriggerListener implements ActionListener {

	private ScanController owner;

	ActionTriggerListener(ScanController controller) {

		owner = controller;
	}

	public final void actionPerformed(ActionEvent arg0) {
		
		owner.listener.perform();

    }
}
