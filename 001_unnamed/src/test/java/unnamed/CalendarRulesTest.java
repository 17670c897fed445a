package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

/** The time zone rule of the date and time editor (ConfEditTime's dialog). */
public class CalendarRulesTest {

    @Test
    public void aNewZoneKeepsTheWallClockTime() {
        Calendar date = new GregorianCalendar(new SimpleTimeZone(2 * 3600000, "GMT+2"));
        date.set(2023, Calendar.MAY, 1, 12, 0, 0);
        date.getTimeInMillis();
        TimeZone gmt = new SimpleTimeZone(0, "GMT");

        Calendar moved = TimeZonePanel.convertToZone(gmt, date);
        assertEquals(12, moved.get(Calendar.HOUR_OF_DAY));
        assertEquals(2 * 3600000L, moved.getTimeInMillis() - date.getTimeInMillis());
        assertEquals(2 * 3600000, date.getTimeZone().getRawOffset());
    }
}
