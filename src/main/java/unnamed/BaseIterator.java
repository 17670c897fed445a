/*
 * Abstract only so it cannot be created directly. It declares no abstract methods, so a subclass
 * with no body already behaves as a complete empty iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base of the predefined, empty, read-only iterators: there is never a next element and nothing to
 * remove.
 */
abstract class BaseIterator implements Iterator {
    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    /**
     * Throws IllegalStateException because no element has been returned that could be removed.
     */
    public void remove() {
        throw new IllegalStateException("Iterator contains no elements");
    }
}
