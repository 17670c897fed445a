/*
 * Groups values, keyed by a set of expected keys, into batches. A batch closes once every expected
 * key has a value; it is then appended to a bounded list and listeners are visited with a
 * RefreshTrigger. Indexes are absolute and count batches already dropped from the front.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListenerBatchQueue implements Countable {
    public ListenerBatchQueue(int i, int j) {
        listeners = new PrioritizedMultiMap();
        expected = new HashSet();
        batches = new ArrayList();
        current = new HashMap();
        batchSize = i;
        maxSize = j;
    }

    public final void put(Object obj, BigNumber value) {
        assert expected.contains(obj);
        assert !current.containsKey(obj);
        current.put(obj, value);
        // Capacity is maxSize / batchSize in integer division, so 55 and 10 hold 5 batches. A
        // sixth completed batch drops the first, leaving droppedBatches at 1, size at 6, and
        // getItem(1) reading the oldest held batch; a batchSize of 0 throws ArithmeticException
        // here.
        if (expected.size() == current.size()) {
            batches.add(current);
            if (batches.size() > maxSize / batchSize) {
                batches.remove(0);
                droppedBatches = droppedBatches + 1;
            }
            current = new HashMap();
            listeners.forEach(new RefreshTrigger());
        }
    }

    public final int size() {
        return droppedBatches + batches.size();
    }

    public final int firstHeldIndex() {
        return droppedBatches;
    }

    public final int length() {
        return maxSize / batchSize;
    }

    public final Object getItem(int i) {
        return batches.get(i - droppedBatches);
    }

    /**
     * onAdded registers under key 0 and onRemoved under key 1, while onChanged removes the
     * callback.
     */
    public final void onAdded(Callback2 callback2) {
        listeners.add(0, callback2);
    }

    public final void onRemoved(Callback2 callback2) {
        listeners.add(1, callback2);
    }

    public final void onChanged(Callback2 callback2) {
        listeners.remove2(callback2);
    }

    public final boolean isActive() {
        return listeners.size() != 0;
    }

    public final int count() {
        return batchSize;
    }

    /**
     * The partly filled current batch is kept.
     */
    public final void reset() {
        batches.clear();
        droppedBatches = 0;
        listeners.forEach(new RefreshTrigger());
    }

    public final void addExpected(Object obj) {
        expected.add(obj);
    }

        private final PrioritizedMultiMap listeners;
    private final int batchSize;
    private final int maxSize;
    private final Set expected;
    private final List batches;
    private Map current;
    private int droppedBatches;

}
