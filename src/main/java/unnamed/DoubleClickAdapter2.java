package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Acts only on double clicks; single clicks and clicks of three or more are ignored.
 */
final class DoubleClickAdapter2 extends MouseAdapter
{
	private ConnectPanel owner;

	DoubleClickAdapter2(ConnectPanel connectpanel)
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
