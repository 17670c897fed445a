/*
 * Focus listener for a LimitedTextArea: gaining focus resets the area's dirty state, and losing
 * focus notifies the area's listeners.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusRefresher implements FocusListener {
	
	private LimitedTextArea owner;
	
	FocusRefresher(final LimitedTextArea ai) {
		this.owner = ai;
	}
	
	public final void focusGained(final FocusEvent focusEvent) {
		LimitedTextArea.resetDirtyOf(this.owner);
	}
	
	public final void focusLost(final FocusEvent focusEvent) {
		LimitedTextArea.notifyListenersOf(this.owner);
	}
}
