/*
 * MouseAdapter that calls the ConnectPanel's triggerAction, the same call the Enter key listener
 * makes; the click count is tested for any mouse button, not just the left one.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Acts only on double clicks; single clicks and clicks of three or more are ignored.
 */
final class AddressTableDoubleClickListener extends MouseAdapter
{
	private ConnectPanel owner;

	AddressTableDoubleClickListener(ConnectPanel connectpanel)
	{
		super();
		owner = connectpanel;
	}

	public final void mouseClicked(MouseEvent mouseevent)
	{
		if (mouseevent.getClickCount() == 2)
		{
			owner.triggerAction();
		}
	}
}
