/*
 * Holds an optional name, null from the no-argument constructor, and ParameterNode entries in
 * insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {
    private final String name;
    private final List items;

    public ItemGroup() {
        this(null);
    }

    public ItemGroup(String s) {
        items = new ArrayList();
        name = s;
    }

    public final String getName() {
        return name;
    }

    public final void addItem(ParameterNode node) {
        items.add(node);
    }

    /**
     * Returns the backing list, so changes made through it change the group.
     */
    public final List getItems() {
        return items;
    }
}
