/*
 * Wraps a PortOption as a tree node whose isActive always returns true and whose title is fixed.
 */
package wmt.common.components;

import wmt.common.framework.PortOption;

/**
 * Displays as "Unallocated Port".
 */
public final class UnallocatedPort extends TreeNodeItem {
    public UnallocatedPort(PortOption s) {
        super(s);
    }

    public boolean isActive() {
        return true;
    }

    public String getTitle() {
        return "Unallocated Port";
    }


}
