package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Formats MAC Address strings.
 */
public final class MacAddress {
    private String address;
    /**
     * These separators are stripped before validation, so "aa:bb" and "AA-BB" both become "AABB".
     */
    public static final Collection separators;
    static {
        List<Character> list;
        (list = new ArrayList<Character>()).add(new Character('-'));
        list.add(new Character(' '));
        list.add(new Character(':'));
        separators = Collections.unmodifiableList(list);
    }
    
    /**
     * Creates a mac address.
     * @param st formatted string
     */
    public MacAddress(String st) {
        Character separator;
        if (st != null) {
            for (Iterator iterator = separators.iterator(); iterator.hasNext();) {
                separator = (Character) iterator.next();
                // replaceAll takes a regex; these three characters match themselves.
                st = st.replaceAll(separator.toString(), "");
            }
            // validate max length
            if (st.length() <= 12) {
                try {
                    // validate hex digits
                    Long.parseLong(st, 16);
                    address = formatAddress(st);
                } catch (NumberFormatException e) {
                    address = null;
                }
            }
        }
    }

    /**
     * Takes a raw mac address and formats it.
     * @param raw mac address
     * @return formatted string
     */
    private static String formatAddress(String raw) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < raw.length(); i++) {
            buffer.append(Character.toUpperCase(raw.charAt(i)));
            // A dash follows each second digit until 17 characters, so "aabbccddeeff" gives
            // "AA-BB-CC-DD-EE-FF" with no trailing dash.
            if (i % 2 == 1 && buffer.length() < 17) {
                buffer.append("-");
            }
        }
        return buffer.toString();
    }

    /**
     * Returns the formatted mac address.
     * @return address
     */
    public final String getAddress() {
        return address;
    }

    /**
     * Returns true if mac is populated.
     * @return populated flag
     */
    public final boolean isValid() { 
        boolean valid = false;
        if (address != null) {
            valid = true;
        }
        return valid;
    }
}
