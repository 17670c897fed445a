/*
 * Forwards every action from the year control to CalendarPanel.applySelectedYear with the panel
 * given at construction; the event object itself is never read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The calendar's year box changed: the date moves to the chosen year.
 */
final class YearChangeListener implements ActionListener {
    private CalendarPanel panel;

    YearChangeListener(CalendarPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        CalendarPanel.applySelectedYear(panel);
    }
}
