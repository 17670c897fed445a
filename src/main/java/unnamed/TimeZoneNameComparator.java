/*
 * Orders TimeZone objects by their display names in the default locale, using the supplied
 * Collator; a non-TimeZone argument causes ClassCastException.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.TimeZone;

final class TimeZoneNameComparator implements Comparator {

    TimeZoneNameComparator(Collator collator) {
        this.collator = collator;
    }

    public final int compare(Object o, Object o1) {
        TimeZone tz = (TimeZone)o;
        TimeZone tz1 = (TimeZone)o1;
        return collator.compare(tz.getDisplayName(), tz1.getDisplayName());
    }

    private Collator collator;
}
