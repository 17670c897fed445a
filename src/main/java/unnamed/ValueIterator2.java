package unnamed;

/**
 * Iterates over the values of a collection.
 */
public final class ValueIterator2 extends LinkedEntryIterator {
    protected ValueIterator2(LinkedEntryMap collection) {
        super(collection);
    }

    /**
     * Returns the value of the next entry.
     */
    public final Object next() {
        return super.nextEntry().getValue();
    }
}
