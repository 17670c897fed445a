package unnamed;

import java.util.Iterator;

/**
 * @see Iterator
 */
public interface ValueIterator3
    extends Iterator
{

    /**
     * Returns {@code true} if the iteration has more elements. (In other words, returns {@code true}
     * if {@link #next} would return an element rather than throwing an exception.)
     *
     * @return {@code true} if the iterator has more elements.
     */
    boolean hasNext();

    /**
     * Advances to the next element in the iteration.
     *
     * @return the next element in the iteration.
     */
    Object next();

    /**
     * Returns the element most recently delivered by next, without advancing.
     */
    Object getCurrent();

    /**
     * Removes the last element delivered by the {@link #next} method.
     */
    void remove();
}
