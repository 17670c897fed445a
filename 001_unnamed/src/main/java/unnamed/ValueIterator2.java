package unnamed;

/**
 * Iterates over the values of a collection.
 */
public final class ValueIterator2 extends EntryIterator {
    protected ValueIterator2(EntryMap collection) {
        super(collection);
    }

    /**
     * Returns the value of the entry that the superclass holds as current.
     */
    public final Object next() {
        return super.current().getValue();
    }
}
