package unnamed;

import java.util.Set;

/**
 * Manages a set of items.
 */
public interface ItemRegistry
{
    void addItem(Destination item);

    void removeItem(Destination item);

    void refresh(Destination item);

    /**
     * @param item the item to look up.
     *
     * @return {@code true} if the item has no entry.
     */
    boolean lacksItem(Destination item);

    /**
     * Swaps one registered item for another.
     */
    void replaceItem(Destination oldItem, Destination newItem);

    /**
     * Returns the set of items.
     *
     * @return the items.
     */
    Set getItems2();
}
