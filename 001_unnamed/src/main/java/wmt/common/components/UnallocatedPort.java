package wmt.common.components;

import wmt.common.framework.NodeSource;

/**
 * Displays as "Unallocated Port".
 */
public final class UnallocatedPort extends TreeNodeItem {
    public UnallocatedPort(NodeSource s) {
        super(s);
    }

    /**
     * Always active.
     */
    public boolean isActive() {
        return true;
    }

    public String getTitle() {
        return "Unallocated Port";
    }


}
