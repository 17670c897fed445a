/*
 * Passes every month box action to CalendarPanel's static applySelectedMonth, for the panel
 * captured at construction; the event is never read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The calendar's month box changed: the date moves to the chosen month.
 */
final class MonthActionListener implements ActionListener {
    private CalendarPanel panel;

    MonthActionListener(CalendarPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        CalendarPanel.applySelectedMonth(panel);
    }
}
