/*
 * Holds the frame passed to its constructor and calls it on every action, whatever the event's
 * source or command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to refreshLabels on the target frame.
 */
final class EventTableLabelRefresher implements ActionListener {
	EventTableLabelRefresher(EventTableFrame target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		target.refreshLabels();
	}

	private EventTableFrame target;
}
