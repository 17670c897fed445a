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
        // The history of the chosen period is reloaded before the view is refreshed from it.
        owner.refreshHistory();
        owner.historyView.refresh();
    }

    private HistoryPeriodPanel owner;
}
