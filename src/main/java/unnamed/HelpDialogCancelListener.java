/*
 * Holds the dialog it was built with and calls its onCancel, paying no attention to the event's
 * source or command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the help dialog on every action (its Escape key).
 */
final class HelpDialogCancelListener implements ActionListener
{
	private HelpDialog owner;
	
	HelpDialogCancelListener(HelpDialog aHelpDialog)
	{
		super();
		owner = aHelpDialog;
	}
	
	public final void actionPerformed(ActionEvent anActionEvent)
	{
		owner.onCancel();
	}
}
