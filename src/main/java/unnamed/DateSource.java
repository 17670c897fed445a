/*
 * Maps an item, named by its source and index, to a calendar.
 */
package unnamed;

import java.util.Calendar;

/**
 * Gives the calendar time of an item of an indexed source, for the time axes and labels.
 */
public interface DateSource
{
    Calendar getCalendar(IndexedSource source, int index);
}
