/*
 * Wraps an iterator over the manager's package-visible pairs collection and passes hasNext and
 * next straight through; remove deletes from that collection and then calls notifyWith(true) on
 * the manager.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks the protection pairs of a manager; a pair removed through it is taken out of the manager
 * and the manager's listeners are told.
 */
final class TrackingIterator implements Iterator {
    private final ProtectionPairManager owner;
    private final Iterator pairs;

    TrackingIterator(ProtectionPairManager owner) {
        this.owner = owner;
        this.pairs = owner.pairs.iterator();
    }

    public final boolean hasNext() {
        return pairs.hasNext();
    }

    public final Object next() {
        return pairs.next();
    }

    public final void remove() {
        // The removal happens first, so listeners told by notifyWith see the manager without the
        // pair.
        pairs.remove();
        owner.notifyWith(true);
    }
}
