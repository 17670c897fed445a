/*
 * Implements a list-style iterator over no elements: position queries report an empty list (next
 * index 0, previous index -1), and every read or write of an element throws.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Predefined, empty, read-only iterator.
 */
final class EmptyIterator extends BaseIterator implements RecordIterator {
    public boolean hasPrevious() {
        return false;
    }

    public Object previous() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    public int nextIndex() {
        return 0;
    }

    public int previousIndex() {
        return -1;
    }

    public void add(Object o) {
        throw new UnsupportedOperationException("add() not supported for empty Iterator");
    }

    /**
     * Throws IllegalStateException because there is never an element for set to replace.
     */
    public void set(Object o) {
        throw new IllegalStateException("Iterator contains no elements");
    }
}
