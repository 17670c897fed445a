/*
 * Static helpers that turn dates, calendars and second counts into text, in a class that cannot be
 * instantiated. formatCalendar takes a caller's format, which may be the shared dateTimeFormat. It
 * sets that format's zone and formats under a lock on the format. formatDateWithMillis builds a
 * new SimpleDateFormat on every call, so it shares nothing. A second count goes to a fresh
 * TimeDurationFormatter on each call.
 */
package unnamed;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Formats dates, times and durations for display.
 */
public final class DateFormatter2 {
    /**
     * Date and time to the second, as the time lines and their ranges show them.
     */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yy HH:mm:ss");

    private DateFormatter2() {
    }

    /**
     * Formats the calendar's time in the calendar's own time zone. A shared format is used by one
     * caller at a time.
     */
    public static String formatCalendar(DateFormat format, Calendar calendar) {
        // Setting the zone changes the shared format, so the zone change and the format call must
        // happen under the same lock. Without it, another thread could swap the zone between the
        // two steps.
        synchronized (format) {
            format.setTimeZone(calendar.getTimeZone());
            return format.format(calendar.getTime());
        }
    }

    /**
     * Formats the date with the pattern in the given zone, or in this machine's zone when local is
     * set or no zone is given.
     */
    public static String formatDateWithMillis(Date date, String pattern, TimeZone zone, boolean local) {
        // A format made for this call alone needs no lock.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(local || zone == null ? TimeZone.getDefault() : zone);
        return format.format(date);
    }

    /**
     * A duration in seconds as its units, for example "2 days, 3 hours"; all shows every unit
     * rather than the two largest.
     */
    public static String formatMillis(long seconds, boolean all) {
        TimeDurationFormatter formatter = new TimeDurationFormatter();
        formatter.setRemaining(seconds);
        return formatter.format(all);
    }

    /**
     * A format that shows a number of seconds as a duration.
     */
    public static Format createFormat() {
        return new LongValueFormat();
    }
}
