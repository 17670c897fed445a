package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the help dialog on every action (its Escape key).
 */
final class RefreshActionListener11 implements ActionListener
{
	private HelpDialog owner;
	
	RefreshActionListener11(HelpDialog aHelpDialog)
	{
		super();
		owner = aHelpDialog;
	}
	
	public final void actionPerformed(ActionEvent anActionEvent)
	{
		owner.onCancel();
	}
}
