package unnamed;

import wmt.common.components.SelectionEvent;
import wmt.common.components.SelectionListener2;

final class EventForwarder3 implements SelectionListener2 {
	
	private DestinationGroupPanel owner;

	EventForwarder3(DestinationGroupPanel panel) {
		owner = panel;
   }

	/**
	 * Delegates to a static handler on the panel, which gets both the owner and the event.
	 */
	public final void selectionChanged(SelectionEvent selectionEvent) {
		DestinationGroupPanel.handleSelection(owner, selectionEvent);
   }

}
