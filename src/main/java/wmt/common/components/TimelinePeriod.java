/*
 * Represents a time span between two zoned dates with a duration in whole seconds and a small map
 * of Toggleable attributes keyed by PeriodDataKey. Periods sort by start date. mergeFrom copies
 * another period's attributes into this one, and for a key held by both, the other period's value
 * wins.
 */
package wmt.common.components;

import java.util.HashMap;

import unnamed.DateFormatter2;
import unnamed.Preconditions;

import wmt.common.framework.ZonedDate;

public final class TimelinePeriod implements Comparable
{
    private final ZonedDate start;

    private final ZonedDate end;

    /**
     * The initial capacity of 1 matches periods that usually hold few attributes.
     */
    private final HashMap attributes = new HashMap(1);

    private final long durationSeconds;

    public TimelinePeriod(ZonedDate start, ZonedDate end)
    {
        super();

        if (start == null || end == null)
        {
            throw new NullPointerException();
        }

        this.start = start;
        this.end = end;
        // The millisecond difference is divided by 1000 with truncation, so 90500 ms gives 90
        // seconds, and an end before the start gives a negative duration.
        durationSeconds = (this.end.getDate().getTime() - this.start.getDate().getTime()) / 1000L;
    }

    public final ZonedDate getStart()
    {
        return start;
    }

    public final ZonedDate getEnd()
    {
        return end;
    }

    public final void putAttribute(PeriodDataKey key, Toggleable value)
    {
        Preconditions.checkNotNull(key, value);

        attributes.put(key, value);
    }

    public final Toggleable getAttribute(PeriodDataKey key)
    {
        return (Toggleable)attributes.get(key);
    }

    public final long getDurationSeconds()
    {
        return durationSeconds;
    }

    public final int compareTo(Object obj)
    {
        if (obj instanceof TimelinePeriod == false)
        {
            // Any object that is not a TimelinePeriod compares as equal.
            return 0;
        }

        TimelinePeriod other = (TimelinePeriod)obj;

        // With assertions on, comparing periods of different durations throws AssertionError;
        // otherwise only the start dates decide the order.
        if (assertionsDisabled || durationSeconds == other.durationSeconds)
        {
            return start.getDate().compareTo(other.start.getDate());
        }
        else
        {
            throw new AssertionError();
        }
    }

    public final void mergeFrom(TimelinePeriod other)
    {
        assert start.equals(other.start) && durationSeconds == other.durationSeconds;

        attributes.putAll(other.attributes);
    }

    public final String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("TimelinePeriod ");
        sb.append(DateFormatter2.formatCalendar(DateFormatter2.dateTimeFormat, start.toCalendar()));
        sb.append(" - ");
        sb.append(DateFormatter2.formatCalendar(DateFormatter2.dateTimeFormat, end.toCalendar()));
        sb.append(" ");
        sb.append(attributes);
        return sb.toString();
    }

    /**
     * Computed once at class load from this class's assertion setting and read by compareTo.
     */
    private static boolean assertionsDisabled = !(TimelinePeriod.class).desiredAssertionStatus();
}
