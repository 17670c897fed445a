package unnamed;

import java.util.ListIterator;

/**
 * List iterator that is also an IteratorMarker.
 */
public interface RecordIterator extends ListIterator, IteratorMarker 
{
}
