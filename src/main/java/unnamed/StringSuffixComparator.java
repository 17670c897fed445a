/*
 * Orders values by their last character only. Non-String values sort before Strings and tie with
 * each other, so "ab" comes after "ba" because 'b' is after 'a'.
 */
package unnamed;

import java.util.Comparator;

final class StringSuffixComparator implements Comparator {

    private StringSuffixComparator(SearchFilterPanel panel, byte marker) {
    }

    public final int compare(Object item1, Object item2) {
        if (!(item1 instanceof String) && !(item2 instanceof String))
            return 0;
        if (!(item1 instanceof String))
            return -1;
        if (!(item2 instanceof String))
            return 1;
        String s1 = (String)item1;
        String s2 = (String)item2;
        // An empty string makes substring(-1) throw StringIndexOutOfBoundsException.
        s1 = s1.substring(s1.length() - 1);
        s2 = s2.substring(s2.length() - 1);
        return s1.compareTo(s2);
    }

    StringSuffixComparator(SearchFilterPanel panel) {
        this(panel, (byte) 0);
    }
}
