/*
 * Confirms a filter dialog: builds the current filter as the dialog's result, saves it in the
 * filter store under its name when it has one, and then closes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener
    implements ActionListener
{

    ConfirmListener(FilterDialog filterdialog)
    {
        dialog = filterdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        dialog.result = FilterDialog.buildCurrentFilter(dialog);
        // A filter with no name still becomes the result but is not saved.
        if(dialog.result.getName() != null)
            dialog.filterStore.saveNode(dialog.context, dialog.result.getName(), dialog.result);
        dialog.dispose();
    }

    private FilterDialog dialog;
}
