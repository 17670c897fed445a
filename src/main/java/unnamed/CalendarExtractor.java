/*
 * Reads the item at the index as a TimelinePeriod and returns its start converted to a Calendar.
 */
package unnamed;

import java.util.Calendar;

import wmt.common.components.TimelinePeriod;

public final class CalendarExtractor implements DateSource {

	public Calendar getCalendar(IndexedSource source, int index) {
		TimelinePeriod period = (TimelinePeriod) source.getItem(index);
		return period.getStart().toCalendar();
	}
	
}
