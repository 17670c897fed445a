/*
 * A text field whose inherited allowed characters are widened by hyphen, comma and space, for VLAN
 * IDs from 0 to 4095 as single values and ranges. parseVlanIds turns the text into a sorted array
 * with no duplicates. In lenient mode bad parts are skipped. In strict mode, which
 * isValidVlanIdList uses, any bad part, empty piece, or leading or trailing separator gives null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public final class VlanIdField extends LimitedTextField {
    public VlanIdField() {
        super(new VlanIdValidator());
        setToolTipText(StringUtils.toHtml("Minimum VLAN ID = 0.\nMaximum VLAN ID = 4095.\nEnter VLAN ID memberships or VLAN ID membership ranges\nseparated by commas. For example: 1,3,5,12-4000"));
        Set l = new HashSet(allowedChars);
        l.addAll(charSet(new char[] { '-', ',', ' ' }));
        setAllowedChars(l);
    }

    public final Integer[] getVlanIds() {
        return parseVlanIds(false, getText());
    }

    public static Integer[] parseVlanIds(boolean strict, String value) {
        // Spaces become separators. split drops trailing empty pieces, so a trailing comma is
        // caught by the explicit check. Example: "1, 2" becomes "1,,2"; lenient mode gives [1, 2],
        // but strict mode gives null because of the empty middle piece.
        String values = value.replace(' ', ',');
        String[] sets = values.split(",");
        if (strict) {
            if (values.startsWith(",") || values.endsWith(",")) {
                return null;
            }
        }
        // A TreeSet sorts and removes duplicates: "5,3,3-4" gives [3, 4, 5].
        Set vlan_ids = new TreeSet();
        for (int x = 0; x < sets.length; x++) {
            String expr = sets[x];
            int pos = expr.indexOf('-');
            boolean added = false;
            if (pos < 0) {
                Integer id;
                if ((expr.length() > 0) && ((id = parseVlanId(expr)) != null)) {
                    vlan_ids.add(id);
                    added = true;
                }
            } else {
                added = false;
                // An open end defaults to 0 or 4095: "-10" gives 0 to 10 and "4000-" gives 4000 to
                // 4095. A lone "-" adds the whole range in lenient mode but fails strict mode,
                // since added stays false.
                Integer low = new Integer(0);
                Integer high = new Integer(4095);
                pos = expr.indexOf('-');
                if (pos > 0) {
                    low = parseVlanId(expr.substring(0, pos));
                    added = true;
                }
                if (pos < expr.length() - 1) {
                    high = parseVlanId(expr.substring(pos + 1));
                    added = true;
                }
                // A non-numeric or out-of-range end, as in "1-2-3" where "2-3" fails to parse,
                // drops the whole range.
                if (low == null || high == null) {
                    added = false;
                } else {
                    vlan_ids.addAll(vlanRange(low.intValue(), high.intValue()));
                }
            }
            if (strict && !added) {
                return null;
            }
        }
        return (Integer[]) vlan_ids.toArray(new Integer[0]);
    }

    private static Integer parseVlanId(String value) {
        try {
            int vlan_id = Integer.parseInt(value);
            // Values outside 0 to 4095 are treated like non-numbers and give null.
            if (vlan_id > 4095 || vlan_id < 0) {
                return null;
            }
            return new Integer(vlan_id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static ArrayList vlanRange(int start, int end) {
        int high;
        int low;
        ArrayList l;
        l = new ArrayList();
        // Reversed bounds are accepted: 12-10 yields 10, 11 and 12.
        low = Math.min(start, end);
        high = Math.max(start, end);
        for (int x = low; x < high + 1; x++) {
            l.add(new Integer(x));
        }
        return l;
    }

    static boolean isValidVlanIdList(String value) {
        return parseVlanIds(true, value) != null;
    }
}
