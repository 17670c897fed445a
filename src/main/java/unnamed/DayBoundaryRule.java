/*
 * Marks midnight boundaries on a time scale: a calendar matches when its hour and minute are both
 * zero, with seconds ignored. Each span is one day, and the label, when enabled, is the short
 * weekday followed by the day of the month.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DayBoundaryRule implements Interval {
	private static final DateFormat dayFormat = new SimpleDateFormat("EEE d");

	private Interval first;
	private Interval second;
	private final boolean showLabel;

	/**
	 * nextRule is the value returned by getParent, and prevRule is the value returned by
	 * getSecondary.
	 */
	public DayBoundaryRule(boolean showLbl, Interval nextRule, Interval prevRule) {
		this.showLabel = showLbl;
		this.first = nextRule;
		this.second = prevRule;
	}

	public final boolean contains(Calendar cal) {
		if ((cal.get(Calendar.HOUR_OF_DAY) != 0
				|| cal.get(Calendar.MINUTE) != 0)) {
			return false;
		}

		return true;
	}

	public final long getLength() {
		// 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
		return 24L * 60 * 60 * 1000;
	}

	/**
	 * @return Returns the second.
	 */
	public final Interval getSecondary() {
		return second;
	}

	/**
	 * @return Returns the first.
	 */
	public final Interval getParent() {
		return first;
	}

	public final String getLabel(Calendar cal) {
		if (!showLabel) {
			return "";
		}
		return DateFormatter2.formatCalendar(dayFormat, cal);
	}

	public final Color getColor() {
		return new Color(0xC0C0C0);
	}

}
