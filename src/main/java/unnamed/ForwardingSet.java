package unnamed;

import java.util.Set;

/**
 * Set view that forwards to a wrapped set.
 */
public abstract class ForwardingSet extends ForwardingCollection
    implements Set
{

    protected ForwardingSet(Set set)
    {
        super(set);
    }
}
