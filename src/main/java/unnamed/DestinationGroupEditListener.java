/*
 * A selection listener bound to one destination group panel at construction. Each selection event
 * goes to that panel unchanged, and nothing is kept between events.
 */
package unnamed;

import wmt.common.components.SelectionEvent;
import wmt.common.components.SelectionEventListener;

final class DestinationGroupEditListener implements SelectionEventListener {
	
	private DestinationGroupPanel owner;

	DestinationGroupEditListener(DestinationGroupPanel panel) {
		owner = panel;
   }

	/**
	 * Hands the event to the panel, which applies it to the selected destination group.
	 */
	public final void selectionChanged(SelectionEvent selectionEvent) {
		owner.applySelectionChange(selectionEvent);
   }

}
