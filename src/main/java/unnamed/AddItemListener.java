/*
 * Action that stops editing in the owner table, appends its fixed item to the owner's model and
 * selects the new last row.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddItemListener implements ActionListener
{
	private Object item;
	private TablePanel owner;
	
	AddItemListener(TablePanel owner, Object item)
	{
		this.owner = owner;
		this.item = item;		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.stopEditing();
		owner.model.add(item);
		// The last row is the entry count minus one, so 5 entries select row 4.
		int position = owner.model.entryCount() - 1;
		owner.table.getSelectionModel().setSelectionInterval(
			position, position);
	}
}
