/*
 * On a button press, ends the edit in bookMonthPanel, then passes the minimum and maximum selected
 * index to the static fillRowsFromFirstSelected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FillSelectionButtonListener
    implements ActionListener
{

    FillSelectionButtonListener(FillSelectionPanel fillselectionpanel)
    {
        owner = fillselectionpanel;
    }

    /**
     * The range is read after refreshSelection, so it reflects the refreshed selection.
     */
    public final void actionPerformed(ActionEvent actionevent)
    {
        // Ending the edit first means the fill never runs while a cell editor is still open.
        owner.bookMonthPanel.stopEditing();
        FillSelectionPanel.fillRowsFromFirstSelected(owner, owner.selectionModel.getMinSelectionIndex(), owner.selectionModel.getMaxSelectionIndex());
    }

    private FillSelectionPanel owner;
}
