/*
 * Walks entries through WrappingIterator's nextEntry and hands out only each entry's key.
 */
package unnamed;

/**
 * Iterates over the keys of a map.
 */
public final class LinkedMapKeyIterator extends WrappingIterator {
    protected LinkedMapKeyIterator(LinkedEntryMap collection) {
        super(collection);
    }

    /**
     * Returns the key of the next entry.
     */
    public final Object next() {
        return super.nextEntry().getKey();
    }
}
