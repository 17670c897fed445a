/*
 * Iterates a LinkedEntryMap's values by unwrapping each entry that nextEntry returns.
 */
package unnamed;

public final class ValueIterator extends LinkedEntryIterator {
    protected ValueIterator(LinkedEntryMap map) {
        super(map);
    }

    public final Object next() {
        return super.nextEntry().getValue();
    }

}
