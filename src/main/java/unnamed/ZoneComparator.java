/*
 * Compares two TimeZone objects by handing their IDs to a Collator, so sorting follows that
 * collator's rules.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.TimeZone;

/**
 * Orders time zones by their IDs, as the collator compares them.
 */
final class ZoneComparator implements Comparator {
    private final Collator collator;

    ZoneComparator(final Collator collator) {
        this.collator = collator;
    }

    public final int compare(final Object first, final Object second) {
        // Both arguments must be TimeZone instances, or the cast throws ClassCastException.
        return collator.compare(((TimeZone) first).getID(), ((TimeZone) second).getID());
    }
}
