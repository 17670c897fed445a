/*
 * Holds the start and end identifiers of one range and compares by both values, so equal pairs
 * merge in the range's set.
 */
package wmt.common.framework;

final class OIDPair
{
    public OIDPair(EventOIDRange range, EventOID start, EventOID end)
    {
        assert (start != null);
        assert (end != null);
        this.start = start;
        this.end = end;
    }

    public int hashCode()
    {
        // Mixes both ends so (a,b) and (b,a) usually hash apart, and equal pairs always hash
        // alike.
        return start.hashCode() * 29 + end.hashCode();
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof OIDPair))
        {
            return false;
        }
        OIDPair pair = (OIDPair) obj;
        if (!start.equals(pair.start))
        {
            return false;
        }
        if (!end.equals(pair.end))
        {
            return false;
        }
        return true;
    }

    EventOID start;
    EventOID end;
}
