/*
 * Read-only IndexedStore that lists the source items lying between a lower and an upper bound
 * under a comparator. The result lives in an ObservableHolder, which is given an
 * ExecuteCallbackOwner for this instance together with both bounds and the source. refilter
 * computes the list, and reads, readiness and listener registration all go to the holder. The
 * mutators only assert false and change nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class RangeFilteredList implements IndexedStore {

    final ObservableHolder list = new ObservableHolder();
    final Comparator comparator;
    final ArrayValue lower;
    final ArrayValue upper;
    final IndexedStore source;

    public RangeFilteredList(Comparator comparator, ArrayValue lower, ArrayValue upper, IndexedStore source) {
        this.comparator = comparator;
        this.lower = lower;
        this.upper = upper;
        this.source = source;
        list.addEntries(new ExecuteCallbackOwner(this), lower, upper, source);
    }

    public final Object getAt(int i) {
        return ((List) list.getValues()).get(i);
    }

    public final boolean setAt(int index, Object o) {
        assert false;
        return false;
    }

    public final void add(Object o) {
        assert false;
    }

    public final void removeAt(int index) {
        assert false;
    }

    public final int entryCount() {
        return ((List) list.getValues()).size();
    }

    public final int capacity() {
        return entryCount();
    }

    public final boolean isActive4() {
        return list.isActive4();
    }

    public final boolean isReady() {
        return list.anyTrue();
    }

    public final ValidationErrors getSnapshot() {
        return list.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        list.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        list.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        list.onChanged(callback);
    }

    public final boolean isActive() {
        return list.isActive();
    }

    // keeps the source items that lie between the lower and upper bounds
    void refilter() {
        if (list.allSatisfied()) {
            Object min = lower.getValues();
            Object max = upper.getValues();
            List filtered = new ArrayList();
            for (int i = 0; i < source.entryCount(); i++) {
                Object item = source.getAt(i);
                // Both bounds are inclusive and source order is kept: with integers, bounds 3 and
                // 5 and source 1, 3, 4, 6, 5 give 3, 4, 5. A lower bound above the upper bound
                // yields an empty list.
                if (comparator.compare(min, item) <= 0 && comparator.compare(max, item) >= 0) {
                    filtered.add(item);
                }
            }
            list.setValues(filtered);
            return;
        }
        // When allSatisfied is false, the stored value is cleared rather than left holding an
        // earlier result.
        list.clearValue();
    }

}
