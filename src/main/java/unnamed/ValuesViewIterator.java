/*
 * Adapts an iterator over map entries so that next yields each entry's value, while hasNext and
 * remove pass straight through.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Turns an iterator over map entries into an iterator over their values. The view argument is not
 * kept.
 */
final class ValuesViewIterator extends WrappedIterator {
    
    /** Constructor */
    ValuesViewIterator(final ValuesView view, final Iterator it) {
        super(it);
    }
    
    /** Returns the value of the next map entry in the iteration. */
    public final Object next() {
        // Throws ClassCastException if the wrapped iterator yields anything but a Map.Entry.
        return ((Map.Entry)(super.next())).getValue();
    }
}
