package unnamed;

/**
 * Iterates over the keys of a map.
 */
public final class KeyIterator3 extends WrappingIterator {
    protected KeyIterator3(LinkedEntryMap collection) {
        super(collection);
    }

    /**
     * Returns the key of the next entry.
     */
    public final Object next() {
        return super.nextEntry().getKey();
    }
}
