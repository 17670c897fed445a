package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener
    implements ActionListener
{

    ReloadActionListener(HistoryPeriodPanel lo)
    {
        owner = lo;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // The view is refreshed before the history is reloaded.
        owner.historyView.refresh();
        owner.refreshHistory();
    }

    private HistoryPeriodPanel owner;
}
