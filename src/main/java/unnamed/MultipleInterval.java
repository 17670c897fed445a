/*
 * A tick rule that works with a parent interval. contains tests whether a calendar time falls on a
 * boundary, getLength gives the step in milliseconds, and getLabel prints the time as HH:mm, for
 * example 03:00.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A tick rule every given number of hours: boundaries fall on the whole hours that the count
 * divides, so a count of 3 ticks at 00:00, 03:00, 06:00 and so on.
 */
public final class MultipleInterval implements Interval {
	/** SimpleDateFormat is not thread-safe; this shared instance is used from one thread only. */
	private static final DateFormat HOUR_FORMAT = new SimpleDateFormat("HH:mm");

	/**
	 * Must not be 0, because contains takes the hour modulo this count. A count that does not
	 * divide 24, such as 5, leaves a shorter gap before midnight, from 20:00 to 00:00.
	 */
	private final int hours;
	private final Interval next;

	public MultipleInterval(int hours, Interval next) {
		this.hours = hours;
		this.next = next;
	}

	public final boolean contains(Calendar cal) {
		// Seconds are not checked, as in the day and week rules.
		return cal.get(Calendar.HOUR_OF_DAY) % hours == 0 && cal.get(Calendar.MINUTE) == 0;
	}

	public final long getLength() {
		// The 60L makes the product long, so a count of 3 gives 10,800,000 ms with no int
		// overflow.
		return hours * 60L * 60 * 1000;
	}

	public final Interval getParent() {
		return next;
	}

	/**
	 * Returns the same interval as getParent, as the week rule does.
	 */
	public final Interval getSecondary() {
		return next;
	}

	public final String getLabel(Calendar cal) {
		return DateFormatter2.formatCalendar(HOUR_FORMAT, cal);
	}

	public final Color getColor() {
		// A new light grey Color is created on each call.
		return new Color(0xE0E0E0);
	}
}
