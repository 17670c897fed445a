package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

final class HistoryBuffer {

    private final int capacity;
    private final List entries;

    public HistoryBuffer(int capacity) {
        entries = new ArrayList();
        assert capacity > 0;
        this.capacity = capacity;
    }

    // Adds an entry and drops the oldest ones beyond capacity; returns how many were dropped.
    public final int add(TimelinePeriod period) {
        entries.add(period);
        int numRemoved = 0;
        for(; entries.size() > capacity; numRemoved++) {
            entries.remove(0);
        }

        return numRemoved;
    }

    /**
     * Out-of-range indexes return null instead of throwing.
     */
    public final TimelinePeriod get(int which) {
        int k = which;
        if(!((k >= 0) && (k < size()))) {
            return null;
        } else {
            return (TimelinePeriod)entries.get(which);
        }
    }

    /**
     * A copy of the entries from index begin to index end, both included.
     */
    public final List getRange(int begin, int end) {
        return new ArrayList(entries.subList(begin, end + 1));
    }

    public final int size() {
        return entries.size();
    }

    public final void clear() {
        entries.clear();
    }

    public final int getCapacity() {
        return capacity;
    }
}
