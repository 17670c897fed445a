/*
 * Tree node item for a port option that always reports itself inactive and whose title is a fixed
 * sentence built from ViewMode.NMS.
 */
package wmt.common.components;

import unnamed.ViewMode;

import wmt.common.framework.PortOption;

public final class DataPortComponent extends TreeNodeItem {
    private static final String description = "Port is carrying " + ViewMode.NMS + " data";

    public DataPortComponent(PortOption config) {
        super(config);
    }

    public boolean isActive() {
        return false;
    }
    
    public String getTitle() {
        return description;
    }
}
