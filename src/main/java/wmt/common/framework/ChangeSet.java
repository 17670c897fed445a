/*
 * Collects changed items and two sticky flags, one for expected changes and one for structural
 * changes, until refresh clears all three. Callers feed it through update or merge, which add the
 * new items to pending and OR each flag in. The items are then read back as a sorted array.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class ChangeSet implements EventSource {
    final Set pending = new HashSet();
    private boolean ready = true;
    boolean hasChanges;
    boolean structureChanged;

    ChangeSet() {
    }


    public final void refresh() {
        assert ready;
        pending.clear();
        hasChanges = false;
        structureChanged = false;
    }

    public final Named[] getItems() {
        assert ready;
        // Sorting uses the elements' natural ordering, so every pending item must be Comparable or
        // Arrays.sort throws ClassCastException.
        Named[] array = (Named[]) pending.toArray(new Named[pending.size()]);
        Arrays.sort(array);
        return array;
    }

    public final boolean isActive() {
        return !pending.isEmpty();
    }

    public final boolean isEnabled() {
        // Invariant: hasChanges may be true only while pending is non-empty; the check runs only
        // with assertions enabled.
        assert isActive() || !hasChanges : "For there to be expected changes there must be some changes!";
        return hasChanges;
    }

    /**
     * Merges the changes into the set, as the workspace does for each of its listeners.
     */
    static void update(ChangeSet set, Set changes, boolean expected, boolean structural) {
        set.merge(changes, expected, structural);
    }

    void merge(Set changes, boolean expected, boolean structural) {
        pending.addAll(changes);
        // The flags are ORed, so once set they stay true until refresh, whatever later merges
        // pass.
        hasChanges |= expected;
        structureChanged |= structural;
    }
}
