/*
 * Forwards every action event it receives to the ReportPanel given at construction, passing the
 * same event to that panel's onButtonClicked.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate implements ActionListener {
	private ReportPanel target;

	private ActionDelegate(ReportPanel target, byte marker) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent event) {
		this.target.onButtonClicked(event);
	}

	ActionDelegate(ReportPanel target) {
		this(target, (byte) 0);
	}

}
