/*
 * Comparator over Connection objects, which both arguments must be, ordering by name and then by
 * the connections' own order.
 */
package unnamed;

import java.util.Comparator;

import wmt.common.framework.Connection;

/**
 * Orders the loopback panel's circuits by name, as the first column shows them; circuits of the
 * same name keep the connections' own order.
 */
final class CircuitComparator implements Comparator {
    private final LoopbackPanel2 panel;

    CircuitComparator(LoopbackPanel2 panel) {
        this.panel = panel;
    }

    public final int compare(Object first, Object second) {
        Connection a = (Connection) first;
        Connection b = (Connection) second;
        // A null name counts as an empty string, so unnamed circuits sort before named ones.
        String nameA = a.getName() == null ? "" : a.getName();
        String nameB = b.getName() == null ? "" : b.getName();
        // Case is ignored: "abc" and "ABC" tie and fall through to compareTo, while "abc" sorts
        // before "ABD".
        int diff = nameA.compareToIgnoreCase(nameB);
        return diff != 0 ? diff : a.compareTo(b);
    }
}
