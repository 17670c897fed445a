/*
 * Holds two identifier ranges, each built from a start and end string and checked so that the
 * start does not sort after the end. The pairs keep insertion order for the text form, while
 * equality and hashing compare them as an unordered set.
 */
package wmt.common.framework;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.Preconditions;

public final class EventOIDRange
{
    /**
     * Insertion-ordered set of pairs; two identical ranges collapse into one entry.
     */
    private Set ranges = new LinkedHashSet();

    public EventOIDRange(String firstStart, String firstEnd, String secondStart, String secondEnd)
    {
        Preconditions.requireNonNull(firstStart, firstEnd, secondStart, secondEnd);
        addRange(new EventOID(firstStart), new EventOID(firstEnd));
        addRange(new EventOID(secondStart), new EventOID(secondEnd));
    }

    private void addRange(EventOID firstOID, EventOID secondOID)
    {
        // A start above its end is rejected; an equal start and end gives a one-value range.
        if (firstOID.compareTo(secondOID) > 0)
        {
            throw new IllegalArgumentException();
        }
        ranges.add(new OIDPair(this, firstOID, secondOID));
    }

    public String toString()
    {
        String result = "";
        for (Iterator i = ranges.iterator(); i.hasNext();)
        {
            if (result.length() > 0)
            {
                result = result + ", ";
            }

            OIDPair pair = (OIDPair) i.next();
            // Each pair prints as (start->end), comma-separated, so two pairs give [(a->b),
            // (c->d)].
            result = result + "(" + pair.start.toString() + "->" + pair.end.toString() + ")";
        }
        return "EventOIDRange [" + result + "]";
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof EventOIDRange))
        {
            return false;
        }

        EventOIDRange oidRange = (EventOIDRange) o;
        if (!ranges.equals(oidRange.ranges))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        return ranges.hashCode();
    }
}
