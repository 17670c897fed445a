package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the help dialog on every action.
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
		owner.refresh();
	}
}
