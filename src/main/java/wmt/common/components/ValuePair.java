/*
 * Immutable pair of a VLAN tag mode and an egress mode; two pairs are equal when both parts are
 * equal, so a pair can serve as a hash key.
 */
package wmt.common.components;

import unnamed.VlanEgressMode;
import unnamed.VlanTagMode;

final class ValuePair
{
    private final VlanTagMode      first;
    private final VlanEgressMode second;

    public ValuePair(final VlanTagMode o1, final VlanEgressMode o2)
    {
        super();

        this.first  = o1;
        this.second  = o2;
    }

    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        final ValuePair other = (ValuePair)o;

        return !(!second.equals(other.second) || !first.equals(other.first));
    }

    public final int hashCode()
    {
        // Both parts must be non-null, since equals and hashCode call methods on them. Example:
        // parts hashing to 2 and 5 give 2 * 29 + 5 = 63.
        int hash = first.hashCode() * 29;
        hash += second.hashCode();
        return hash;
    }
}
