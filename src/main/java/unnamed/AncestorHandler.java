/*
 * Calls updateWindowListener on the CalendarPanel for every ancestor event, whether an ancestor
 * was added, removed or moved, so any change in the ancestor chain triggers the same update.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class AncestorHandler implements AncestorListener
{
	private CalendarPanel owner;
	
	AncestorHandler(CalendarPanel aCalendarPanel)
	{
		super();
		owner = aCalendarPanel;
	}
	
	public final void ancestorAdded(AncestorEvent anAncestorEvent)
	{
		owner.updateWindowListener();
	}
	
	public final void ancestorRemoved(AncestorEvent anAncestorEvent)
	{
		owner.updateWindowListener();
	}
	
	public final void ancestorMoved(AncestorEvent anAncestorEvent)
	{
		owner.updateWindowListener();
	}
}
