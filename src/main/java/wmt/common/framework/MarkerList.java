/*
 * Collects Displayable items in the order they are added and hands them out as a typed array.
 */
package wmt.common.framework;

import java.util.LinkedList;
import java.util.List;

public final class MarkerList {
    /**
     * Keeps insertion order, so toArray returns items in the order they were added.
     */
    private final List items = new LinkedList();

    /**
     * Null and duplicate items are kept, since LinkedList accepts both.
     */
    public final void add(Displayable item)
    {
        items.add(item);
    }

    public final Displayable[] toArray()
    {
        // Returns a new array sized to the list; an empty list yields an empty array.
        return (Displayable[]) items.toArray(new Displayable[items.size()]);
    }
}
