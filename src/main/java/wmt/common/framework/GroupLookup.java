/*
 * Finds the adjustable group for an unprotected link. The link and each of its parents must have
 * the NON_PROTECTED type, or the result is null. The first slot location of the link then selects
 * a component, whose adjustable is returned; a missing location or component also gives null.
 */
package wmt.common.framework;

import unnamed.Adjustable;

public final class GroupLookup {

    public static Adjustable findGroupForLink(Component2 link) {
        if (link == null) {
            return null;
        }
        Component2 up = link;
        for (; up != null; up = up.getParent()) {
            if (up.getParent2() != ProtectionType.NON_PROTECTED) {
                break;
            }
        }
        // stops early only when a protected level was found
        if (up != null) {
            return null;
        }

        PhysicalLocation location = null;
        PhysicalLocation[] locations = link.getLocations();
        // The location check in the loop condition stops it at the first slot location.
        for (int i = 0; location == null && i < locations.length; i++) {
            if (locations[i].getLookupKey().isSlot()) {
                location = locations[i];
            }
        }
        if (location == null) {
            return null;
        }


        final PhysicalComponent group;
        return (group = link.getComponentAt(location)) == null ? null : group.getAdjustable();
    }
}
