/*
 * An ActionListener that calls WindowSizeDialog.applySelectedSize with its owner dialog on every
 * action; the event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the controller's refresh.
 */
final class WindowSizeApplyListener implements ActionListener {

	
	public final void actionPerformed(final ActionEvent e)
	{
		WindowSizeDialog.applySelectedSize(owner);
	}
	private WindowSizeDialog owner = null;

	WindowSizeApplyListener(final WindowSizeDialog _owner)
	{
		owner = _owner;
	}
	

	
}
