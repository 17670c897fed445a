/*
 * Dispatches action commands from a loopback panel: a search update notifies the panel's manager,
 * UP and DOWN move the circuit table selection by one row, and SELECT acts like pressing OK.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the actions of the search field and the up, down and select keys.
 */
final class SearchActionHandler
        implements ActionListener
{
    private LoopbackPanel2 owner;

    SearchActionHandler(LoopbackPanel2 owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent eventCode)
    {
        if (eventCode.getActionCommand() == "Search field updated")
        {
            owner.notifyManager();
        }
        else if (eventCode.getActionCommand() == "UP")
        {
            // Clamped at 0, so UP on the first row targets row 0, and so does a selected row of -1
            // (giving -2).
            final int targetRow = Math.max(0, owner.circuitTable.getSelectedRow() - 1);

            owner.circuitTable.moveSelectionUp(targetRow);
        }
        else if (eventCode.getActionCommand() == "DOWN")
        {
            // Clamped to the last row index; e.g. with 5 rows and row 4 selected, 5 becomes 4.
            final int actualRow = Math.min(
                                      owner.circuitTable.getTable().getRowCount() - 1,
                                      owner.circuitTable.getSelectedRow() + 1
                                  );

            owner.circuitTable.moveSelectionDown(actualRow);
        }
        else if (eventCode.getActionCommand() == "SELECT")
        {
            // Pressing OK
            owner.onOk();
        }
    }
}
