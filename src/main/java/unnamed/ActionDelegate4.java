package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to refreshLabels on the target frame.
 */
final class ActionDelegate4 implements ActionListener {
	ActionDelegate4(EventTableFrame target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		target.refreshLabels();
	}

	private EventTableFrame target;
}
