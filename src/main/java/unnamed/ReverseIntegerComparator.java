/*
 * Compares Integer objects so that larger values come first; non-Integer arguments throw
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Sorts Integer values in descending order.
 */
final class ReverseIntegerComparator implements Comparator {
    ReverseIntegerComparator(ObjectDefinitions objectDefinitions) {

    }

    public final int compare(Object an, Object coda) {
        Integer a = (Integer) an;
        Integer b = (Integer) coda;
        // Example: compare(3, 5) returns 5.compareTo(3), which is positive, so 5 sorts before 3.
        return b.compareTo(a);
    }
}
