package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

/**
 * A collection that is based on a HashMap, and is also serializable.
 */
public final class SerializableHashSet extends AbstractMultiset implements Serializable, IndexedCollection {

    /**
     * Entries are kept in a HashMap.
     */
    public SerializableHashSet() {
        super(new HashMap());
    }

    /**
     * The other collection's elements are added through addAll after the empty map is set up.
     */
    public SerializableHashSet(Collection collection) {
        this();
        addAll(collection);
    }
}
