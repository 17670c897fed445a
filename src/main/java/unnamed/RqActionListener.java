/*
 * Forwards every action event to CalendarPanel.applySelectedMonth for the owning panel, ignoring
 * the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RqActionListener implements ActionListener {

    private CalendarPanel owner;

    RqActionListener(final CalendarPanel calendarPanel) {
        owner = calendarPanel;
    }

    public final void actionPerformed(final ActionEvent e) {
        CalendarPanel.applySelectedMonth(owner);
    }
}
