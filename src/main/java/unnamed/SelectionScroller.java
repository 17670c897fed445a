/*
 * On each selection change, scrolls the owner's circuit table so the selected row's first-column
 * cell is in view.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionScroller implements ListSelectionListener
{
	private SelectionScroller(final LoopbackPanel owner, final byte unused) {
	  this.owner = owner;
  }
	
	public final void valueChanged(final ListSelectionEvent event)
	{
		Rectangle cellRect;

		if ((cellRect = this.owner.circuitTable.getCellRect(this.owner.circuitTable.getSelectedRow(), 0, false)) != null)
		{
			this.owner.circuitTable.scrollRectToVisible(cellRect);
		}
	}

	private LoopbackPanel owner;

	SelectionScroller(final LoopbackPanel owner)
	{
		// Delegates to the private constructor, whose byte argument is ignored.
		this(owner, (byte) 0);
	}
}
