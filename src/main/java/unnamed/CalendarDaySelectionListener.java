/*
 * Applies a day chosen in a CalendarPanel's day list to its calendar. It skips intermediate
 * selection events and any selection that matches the current day.
 */
package unnamed;

import java.util.Calendar;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CalendarDaySelectionListener implements ListSelectionListener {
    private CalendarPanel owner;

    CalendarDaySelectionListener(CalendarPanel cp) {
        super();
        owner = cp;
    }

    public void valueChanged(ListSelectionEvent listselectionevent) {
        // Changes still in progress are ignored; only the final selection is applied.
        if (listselectionevent.getValueIsAdjusting()) {
            return;
        }
        // The selected day comes from the panel's static accessor, not from the event.
        int selectedDay = CalendarPanel.getSelectedDay(owner);
        // Field 5 of the calendar is the day of month; nothing happens when that day is already
        // selected.
        if (owner.calendar.get(Calendar.DAY_OF_MONTH) == selectedDay) {
            return;
        }
        // A day of 0 means no day is selected, so the day list is rebuilt and the date is left
        // unchanged.
        if (selectedDay != 0) {
            owner.calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
            // The day is set first, so the range helper works from the updated calendar.
            owner.rangeHelper.cancelFirstRun(false);
        } else {
            owner.refreshDays();
        }
    }

}
