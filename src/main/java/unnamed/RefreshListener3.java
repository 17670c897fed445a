package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The calendar's year box changed: the date moves to the chosen year.
 */
final class RefreshListener3 implements ActionListener {
    private CalendarPanel panel;

    RefreshListener3(CalendarPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        CalendarPanel.applySelectedYear(panel);
    }
}
