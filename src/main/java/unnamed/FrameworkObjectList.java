/*
 * Controller holding an ordered list of CapacityType items. addItem rejects null through
 * Preconditions, getItems2 returns a fresh array in insertion order, and releaseDependants empties
 * the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.BaseController;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;

/**
 * Controller holding a list of framework items.
 */
public final class FrameworkObjectList extends BaseController implements Displayable {
    /**
     * addItem is the only add path, so the list holds only CapacityType; the typed toArray in
     * getItems2 relies on that.
     */
    private List items = new ArrayList();

    public FrameworkObjectList(Descriptor path) {
        super(path);
    }

    public final CapacityType[] getItems2() {
        // The array is sized exactly, so toArray fills it in place; callers get a new array whose
        // changes don't affect the list.
        CapacityType[] items = new CapacityType[this.items.size()];
        this.items.toArray(items);
        return items;
    }

    public final void releaseDependants() {
        items.clear();
    }

    /**
     * @param driver item to add
     */
    public final void addItem(CapacityType driver) {
        Preconditions.checkNotNull(driver);
        items.add(driver);
    }
}
