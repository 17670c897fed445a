/*
 * The constructor accepts only a Packet as source, which lets nextTransaction cast getSource back
 * and call its poll; the index is stored as given, and nextTransaction does not use it.
 */
package unnamed;

import java.util.EventObject;

/**
 * Fired by a Packet when replies of its session have been queued (index 0); a listener takes them
 * in order with nextTransaction until it returns null.
 */
public final class IndexedEvent extends EventObject {
    private final int index;

    public IndexedEvent(Packet source, int index) {
        super(source);
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final ConfigStatus nextTransaction() {
        return ((Packet) getSource()).poll();
    }
}
