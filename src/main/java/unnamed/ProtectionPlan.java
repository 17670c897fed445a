/*
 * Holds a plan's cards and its report text. The items must not be null, but the name may be.
 */
package unnamed;

import wmt.common.framework.Element2;

/**
 * The components of a protection plan, with the report of the pairings that were dropped (null
 * when none was).
 */
public final class ProtectionPlan {
    private final Element2[] items;
    private final String name;

    public ProtectionPlan(Element2[] items, String name) {
        Preconditions.checkNotNull(items);
        this.items = items;
        this.name = name;
    }

    public final Element2[] getItems() {
        // The array is returned exactly as it was given, so changes to it show in the plan.
        return items;
    }

    public final String getName() {
        return name;
    }
}
