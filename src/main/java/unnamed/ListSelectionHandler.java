/*
 * Forwards each list selection change to the owning filter dialog by calling its
 * updateButtonStates method.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler
        implements ListSelectionListener
{
    private FilterDialog owner;

    ListSelectionHandler(FilterDialog filterdialog)
    {
        owner = filterdialog;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        owner.updateButtonStates();
    }
}
