/*
 * Orders ProtectionPair objects by the name of the primary context, then by the name of the first
 * context, then by the natural order of the mode.
 */
package unnamed;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {

    public final int compare(final Object obj1, final Object obj2) {
        // Any other argument type fails with ClassCastException.
        final ProtectionPair key1 = (ProtectionPair) obj1;
        final ProtectionPair key2 = (ProtectionPair) obj2;

        int c = compareNames(key1.getPrimaryContextId(),
                key2.getPrimaryContextId());
        if (c == 0) {
            c = compareNames(key1.getFirstContext(), key2.getFirstContext());
        }
        if (c == 0) {
            c = compareNames(key1.getFirstContext(), key2.getFirstContext());
        }
        if (c == 0) {
            c = key1.getMode().compareTo(key2.getMode());
        }

        return c;
    }

    private static int compareNames(final wmt.common.framework.Named obj1, final wmt.common.framework.Named obj2) {
        return obj1.getName().compareTo(obj2.getName());
    }
}
