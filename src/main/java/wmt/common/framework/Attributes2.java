/*
 * A change event holding an ordered list of key–value entries, found by a linear search on each
 * call. Keys may be null and match by equals.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * A named change event from a source, carrying named values in the order they were first put;
 * putting a name again replaces its value in place.
 */
public class Attributes2 extends EventObject {

    private final String name;

    private final List entries = new ArrayList();

    public Attributes2(final Object source, final String name) {
        super(source);
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final int size() {
        return this.entries.size();
    }

    public final String getKey(final int index) {
        return ((NamedValue) this.entries.get(index)).getName();
    }

    public final Object getValue(final int index) {
        return ((NamedValue) this.entries.get(index)).getValue();
    }

    /**
     * A new NamedValue takes the old entry's index, so a key keeps its first position; put a, put
     * b, then put a again gives the order a, b with a's new value.
     */
    public final void put(final String key, final Object value) {
        final NamedValue entry = new NamedValue(this, key, value);
        final int index = indexOf(key);
        if (index < 0) {
            this.entries.add(entry);
        } else {
            this.entries.set(index, entry);
        }
    }

    public final Object get(final String key) {
        final int index = indexOf(key);
        // A missing key and a key stored with a null value both return null.
        return index < 0 ? null : getValue(index);
    }

    /**
     * setAttribute and getAttribute are plain aliases of put and get.
     */
    public final void setAttribute(final String key, final Object value) {
        put(key, value);
    }

    public final Object getAttribute(final String key) {
        return get(key);
    }

    /**
     * Puts every value of the other event, later values overwriting earlier ones.
     */
    public final void putAll(final Attributes2 other) {
        // The other event's entries are taken in order; keys already present keep their place and
        // get the new value.
        for (int i = 0; i < other.size(); ++i) {
            put(other.getKey(i), other.getValue(i));
        }
    }

    private int indexOf(final String key) {
        for (int i = 0; i < this.entries.size(); ++i) {
            final String k = getKey(i);
            // A null key matches only a null key; other keys compare by equals.
            if (k == null ? key == null : k.equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
