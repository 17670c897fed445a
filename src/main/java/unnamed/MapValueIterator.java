/*
 * Walks a LinkedEntryMap. next moves to the following entry and returns its key. getCurrent
 * returns the value of the entry last reached, and throws IllegalStateException when there is
 * none.
 */
package unnamed;

public final class MapValueIterator extends LinkedEntryIterator implements ValueIterator3
{
    protected MapValueIterator(LinkedEntryMap valueIterator)
    {
        super(valueIterator);
    }

    public final Object next()
    {
        return (super.nextEntry().getKey());
    }

    public final Object getCurrent()
    {
        final LinkedEntry internalEntry = lastEntry();
        if (internalEntry == null)
        {
            throw new IllegalStateException("getValue() can only be called after next() and before remove()");
        }
        return internalEntry.getValue();
    }
}
