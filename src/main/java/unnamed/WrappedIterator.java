/*
 * A plain delegating Iterator: every call goes straight to the wrapped iterator, so its rules,
 * such as remove only after next, hold unchanged.
 */
package unnamed;

import java.util.Iterator;

/**
 * Passes every call on to the wrapped iterator; subclasses change what next returns.
 */
class WrappedIterator implements Iterator {
    private final Iterator iterator;

    WrappedIterator(final Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }

    public void remove() {
        iterator.remove();
    }
}
