/*
 * Orders Element2 objects by service name using String.compareTo, which is case-sensitive and
 * throws NullPointerException when the first name is null.
 */
package unnamed;

import java.util.Comparator;

import wmt.common.framework.Element2;

final class NameComparator implements Comparator {
    NameComparator(ProtectionPlanner panel) {
    }

    public final int compare(Object obj1, Object obj2) {
        Element2 elem1 = (Element2) obj1;
        Element2 elem2 = (Element2) obj2;
        String name1 = elem1.getServiceName();
        String name2 = elem2.getServiceName();
        return name1.compareTo(name2);
    }
}
