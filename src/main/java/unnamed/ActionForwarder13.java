package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button action to the owning TablePanel.
 */
final class ActionForwarder13 implements ActionListener {
	private TablePanel target;

	ActionForwarder13(TablePanel target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent invoker) {
		this.target.removeSelectedRow();
	}
}
