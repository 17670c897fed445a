/*
 * Focus-free key iterator: each step takes the next Map.Entry from the wrapped iterator and
 * returns only its key.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Yields only the keys of the wrapped iterator's Map.Entry items.
 */
final class OrderedMapKeyIterator extends WrappedIterator {

    OrderedMapKeyIterator(final OrderedMapKeySetView gv, final Iterator iterator) {
        super(iterator);
    }

    public final Object next() {
        // An item that is not a Map.Entry throws ClassCastException here.
        return ((Map.Entry) super.next()).getKey();
    }
}
