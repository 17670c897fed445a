/*
 * Keeps the address field in step with the selected row of a ConnectPanel's address table. On each
 * selection change it scrolls the row into view and copies the name of that row's PortEntry into
 * the address field.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import wmt.common.app.PortEntry;

final class TableSelectionHandler
    implements ListSelectionListener
{
    private ConnectPanel owner;
 
    TableSelectionHandler(ConnectPanel connectpanel)
    {
        owner = connectpanel;
    }

    public final void valueChanged(ListSelectionEvent listselectionevent)
    {
        int i;
        // A cleared selection gives -1 and changes nothing.
        if((i = owner.addressTable.getSelectedRow()) >= 0)
        {
            owner.addressTable.scrollRectToVisible(owner.addressTable.getCellRect(i, 0, true));
            // Column -1 is used to fetch the row's PortEntry object, not a cell value.
            PortEntry e = (PortEntry)owner.tableModel.getValueAt(i, -1);
            owner.addressField.setText(e.getName());
        }
    }
}
