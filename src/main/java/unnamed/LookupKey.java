/*
 * Immutable key made of an index, an EventOID and seven ints, with value equality over all nine
 * fields, for use in hash-based lookups.
 */
package unnamed;

import wmt.common.framework.EventOID;

final class LookupKey {

    private final int index;
    private final EventOID eventId;
    private final int first;
    private final int second;
    private final int third;
    private final int fourth;
    private final int fifth;
    private final int sixth;
    private final int seventh;

    public LookupKey(AlarmLog log, int index, EventOID eventId, int first,
            int second, int third, int fourth, int fifth, int sixth, int seventh) {
        
        this.index = index;
        this.eventId = eventId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof LookupKey))
            return false;
        LookupKey other = (LookupKey) obj;
        if (index != other.index)
            return false;
        // eventId is dereferenced here and in hashCode, so a key with a null eventId throws
        // NullPointerException.
        if (!eventId.equals(other.eventId))
            return false;
        if (first != other.first)
            return false;
        if (second != other.second)
            return false;
        if (third != other.third)
            return false;
        if (fourth != other.fourth)
            return false;
        if (fifth != other.fifth)
            return false;
        if (sixth != other.sixth)
            return false;
        return seventh == other.seventh;
    }

    public final int hashCode() {
        // Sums all fields, so equal keys always hash alike; e.g. index 1, an eventId hash of 10
        // and seven zeros give 11. Sums past Integer.MAX_VALUE wrap around without error. Keys
        // that only swap values between fields, such as first=1 and second=0 versus first=0 and
        // second=1, share a hash.
        int i = index;
        i += eventId.hashCode();
        i += first;
        i += second;
        i += third;
        i += fourth;
        i += fifth;
        i += sixth;
        i += seventh;
        return i;
    }
}
