/*
 * Orders Boolean values so that false sorts before true; equal values give 0, and a non-Boolean
 * argument fails the cast.
 */
package unnamed;

import java.util.Comparator;

final class BooleanComparator
        implements Comparator {

    public int compare(Object o1, Object o2) {
        Boolean bv1 = (Boolean) o1;
        Boolean bv2 = (Boolean) o2;

        boolean v1 = bv1.booleanValue();

        return bv1.equals(bv2) ? 0 : v1 ? 1 : -1;
    }
}
