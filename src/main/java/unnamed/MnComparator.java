/*
 * A comparator that puts null entries after all non-null ones and otherwise uses the elements' own
 * compareTo.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the alarm outputs by relay number, lowest first; rows without a number go last.
 */
final class MnComparator implements Comparator {

    private final AlarmIoModel model;

    MnComparator(AlarmIoModel model) {
        this.model = model;
    }

    public final int compare(Object first, Object second) {
        if (first == null || second == null) {
            // Two nulls compare as equal. A null first gives 1 and a null second gives -1, so
            // nulls sort to the end.
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        // Non-null elements must be Comparable, or this cast throws ClassCastException.
        return ((Comparable) first).compareTo(second);
    }
}
