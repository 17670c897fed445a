/*
 * Checks two rules of the date and time editor: TimeZonePanel.convertToZone keeps the wall-clock
 * fields when it moves a calendar into a new zone and leaves the source calendar untouched, and
 * CalendarPanel's month box keeps all twelve months at their own indexes when the shown date is
 * the 31st.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

/** The rules of the date and time editor (ConfEditTime's dialog): its time zone and its month box. */
public class CalendarRulesTest {

    @Test
    public void aNewZoneKeepsTheWallClockTime() {
        Calendar date = new GregorianCalendar(new SimpleTimeZone(2 * 3600000, "GMT+2"));
        date.set(2023, Calendar.MAY, 1, 12, 0, 0);
        // Forces the calendar to compute its time from the fields just set before it is compared.
        date.getTimeInMillis();
        TimeZone gmt = new SimpleTimeZone(0, "GMT");

        Calendar moved = TimeZonePanel.convertToZone(gmt, date);
        assertEquals(12, moved.get(Calendar.HOUR_OF_DAY));
        // Noon at GMT+2 is 10:00 GMT, so noon GMT lies two hours later: 7200000 ms.
        assertEquals(2 * 3600000L, moved.getTimeInMillis() - date.getTimeInMillis());
        assertEquals(2 * 3600000, date.getTimeZone().getRawOffset());
    }

    /** On the 31st of a month the month box still lists each month at its own index. */
    @Test
    public void theMonthBoxListsEveryMonthOnTheThirtyFirst() {
        CalendarPanel panel = new CalendarPanel(null);
        panel.updateCalendar(new GregorianCalendar(2023, Calendar.JANUARY, 31));
        String february = new SimpleDateFormat("MMMM", panel.getLocale()).format(
                new GregorianCalendar(2023, Calendar.FEBRUARY, 1).getTime());
        // The expected name is formatted in the panel's own locale, so the check holds in any
        // locale.
        assertEquals(february, panel.monthBox.getItemAt(Calendar.FEBRUARY));
        assertEquals(12, panel.monthBox.getItemCount());
    }
}
