/*
 * A focus listener bound to one ResetKeyField that turns each gain and each loss of focus into a
 * call on that field.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class ResetKeyFieldFocusHandler implements FocusListener {
	private ResetKeyField owner;

	ResetKeyFieldFocusHandler(ResetKeyField field) {
		owner = field;
	}

	/**
	 * Gaining focus calls lockUndo on the field and losing focus calls onReset.
	 */
	public final void focusGained(FocusEvent event) {
		owner.lockUndo();
	}

	public final void focusLost(FocusEvent event) {
		owner.onReset();
	}
}
