/*
 * Compares the toString results of two objects with compareToIgnoreCase, so "abc" and "ABC"
 * compare equal and give 0.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders objects by their string form, ignoring case; a null object or string sorts first.
 */
public final class NullSafeToStringComparator implements Comparator {

    public final int compare(Object o1, Object o2) {
        String s1 = o1 == null ? null : o1.toString();
        String s2 = o2 == null ? null : o2.toString();
        // Two nulls compare equal, and a null against any text gives -1, so nulls always sort
        // first.
        if (s1 == null) {
            return s2 == null ? 0 : -1;
        }
        if (s2 == null) {
            return 1;
        }
        return s1.compareToIgnoreCase(s2);
    }
}
