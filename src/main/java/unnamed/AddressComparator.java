/*
 * Raw Comparator over PortEntry objects; any other type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

import wmt.common.app.PortEntry;

/**
 * Orders the connect page's entries by address: IPv4 addresses by their numbers, ahead of host
 * names, which follow in alphabetical order.
 */
final class AddressComparator implements Comparator {
    public final int compare(Object obj1, Object obj2) {
        String name1 = ((PortEntry) obj1).getName();
        String name2 = ((PortEntry) obj2).getName();
        boolean numeric1 = Ipv4Address.isValid(name1);
        boolean numeric2 = Ipv4Address.isValid(name2);
        if (numeric1 && numeric2) {
            return new Ipv4Address(name1).compareTo(new Ipv4Address(name2));
        }
        if (numeric1 != numeric2) {
            // Mixed pair: the IPv4 entry comes first, whichever argument it is.
            return numeric1 ? -1 : 1;
        }
        // Case is ignored, so Router and router compare as equal.
        return name1.compareToIgnoreCase(name2);
    }
}
