/*
 * Fixes the LinkedEntryMap construction arguments and makes the map serializable and publicly
 * cloneable.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectMap extends LinkedEntryMap implements Serializable, Cloneable {
    public ObjectMap() {
        super(16, 0.75f, 12);
    }

    public final Object clone() {
        return super.clone();
    }
}
