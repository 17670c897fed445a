/*
 * Iterates a LinkedEntryMap: next() returns keys, while getCurrent gives the value of the entry
 * most recently reached through next().
 */
package unnamed;

public final class EntryIterator2 extends LinkedEntryIterator implements CompositeSource3
{
    protected EntryIterator2(LinkedEntryMap parent)
    {
        super(parent);
    }
    
    public final Object next()
    {
        return super.nextEntry().getKey();
    }
    
    public final Object getCurrent()
    {
        LinkedEntry entry = this.lastEntry();
        // A missing last entry is reported as IllegalStateException rather than being
        // dereferenced.
        if (entry == null) throw new IllegalStateException("getValue() can only " + "be called after next() and before "
                                                           + "remove()");
        return entry.getValue();
    }
}
