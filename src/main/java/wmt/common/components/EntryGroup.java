/*
 * Groups ProtectionType items that share a name, with the item at index 0 acting for the whole
 * group. That item supplies the icon, key, validity, ring flag, sort order and display text.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import wmt.common.framework.ProtectionType;

final class EntryGroup implements Comparable {
    /**
     * Never empty: the constructor adds the first item, so first() is always defined.
     */
    private List items = new ArrayList<>();

    public EntryGroup(CreateProtectionDialog browser, ProtectionType item) {
        items.add(item);
    }

    public boolean addIfSameGroup(ProtectionType item) {
        if (first().getName().equals(item.getName())) {
            // An item comparing greater than the current head becomes the new head. Otherwise it
            // is appended, so items after the head are not kept in order.
            if (item.compareTo(first()) > 0) {
                items.add(0, item);
            } else {
                items.add(item);
            }
            return true;
        }
        return false;
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public Icon getIcon() {
        return first().getIcon();
    }

    private ProtectionType first() {
        return (ProtectionType) items.get(0);
    }

    public String getGroupKey() {
        return first().getName();
    }

    public boolean isValid() {
        return first().isSwitchable();
    }

    /**
     * Ring types name their partners east and west.
     */
    public boolean isEastWest() {
        return first().isRingType();
    }

    /**
     * Groups sort by their head items; a non-EntryGroup argument fails the cast with
     * ClassCastException.
     */
    public int compareTo(Object o2) {
        EntryGroup e2 = (EntryGroup) o2;
        return first().compareTo(e2.first());
    }

    public String toString() {
        return first().toString();
    }
}
