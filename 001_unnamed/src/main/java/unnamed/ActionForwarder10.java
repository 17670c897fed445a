package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the controller's refresh.
 */
final class ActionForwarder10 implements ActionListener {

	
	public final void actionPerformed(final ActionEvent e)
	{
		owner.refresh();
	}
	private ReloadController owner = null;

	ActionForwarder10(final ReloadController _owner)
	{
		owner = _owner;
	}
	

	
}
