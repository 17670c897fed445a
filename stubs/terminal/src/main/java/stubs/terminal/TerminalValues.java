/*
 * Terminal stand-in (a device stand-in, not the project's code): the terminal's values, held in
 * memory per context, object and instance. A scalar object exists at the zero instance with the
 * default of its type, as on a new terminal; a table row exists once a set has written it.
 */
package stubs.terminal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class TerminalValues {

    /** Told of each value that a set changed. */
    interface ChangeListener {
        void changed(int context, int id, Wire.Instance instance);
    }

    private final DefinitionsFile definitions;
    private final Map<Long, NavigableMap<Wire.Instance, byte[]>> values = new HashMap<>();
    private final List<ChangeListener> listeners = new ArrayList<>();

    TerminalValues(DefinitionsFile definitions) {
        this.definitions = definitions;
    }

    DefinitionsFile getDefinitions() {
        return definitions;
    }

    private NavigableMap<Wire.Instance, byte[]> rows(int context, int id) {
        return values.computeIfAbsent(((long) context << 32) | (id & 0xffffffffL), k -> new TreeMap<>());
    }

    /** The value, or null when the object has no such instance. */
    synchronized byte[] get(int context, DefinitionsFile.ObjectType type, Wire.Instance instance) {
        byte[] value = rows(context, type.id).get(instance);
        if (value == null && type.scalar && instance.isZero()) {
            value = type.defaultValue();
        }
        return value;
    }

    /**
     * The first instance after the given one, or null. A table of two levels (an entry above the
     * column it belongs to in the lowest part, as the bins of each port of an Ethernet history) is
     * walked in the column of the instance given.
     */
    synchronized Wire.Instance next(int context, DefinitionsFile.ObjectType type, Wire.Instance after) {
        NavigableMap<Wire.Instance, byte[]> rows = rows(context, type.id);
        boolean twoLevel = rows.keySet().stream().anyMatch(Wire.Instance::hasEntryPart);
        Wire.Instance next = rows.higherKey(after);
        while (twoLevel && next != null && !next.sameColumn(after)) {
            next = rows.higherKey(next);
        }
        return next;
    }

    /** Writes the values of one transaction, all of them, then tells the listeners. */
    void set(int context, DefinitionsFile.ObjectType[] types, Wire.Instance instance, byte[][] newValues) {
        List<ChangeListener> told;
        synchronized (this) {
            for (int i = 0; i < types.length; i++) {
                rows(context, types[i].id).put(instance, newValues[i]);
                if (types[i].name.equals(SessionServer.USER_PASSWORD) && (context == 1 || context == 2)) {
                    // one set of security accounts: the terminal's (1) and its controller's context (2) alike
                    rows(3 - context, types[i].id).put(instance, newValues[i]);
                }
            }
            told = new ArrayList<>(listeners);
        }
        for (ChangeListener listener : told) {
            for (DefinitionsFile.ObjectType type : types) {
                listener.changed(context, type.id, instance);
            }
        }
    }

    /**
     * Sets a value by object name and instance numbers (highest part first), as a test's own call
     * does for what a new terminal does not have, such as security on or a licence. A number
     * takes a Number, a string a String or byte[].
     */
    public void set(int context, String name, Object value, int... instance) throws java.io.IOException {
        DefinitionsFile.ObjectType type = definitions.get(name);
        if (type == null) {
            throw new IllegalArgumentException("Unknown object: " + name);
        }
        byte[] bytes;
        if (type.isNumber()) {
            bytes = Wire.number(((Number) value).longValue(), type.size);
        } else {
            bytes = value instanceof byte[] ? (byte[]) value : value.toString().getBytes("US-ASCII");
        }
        set(context, new DefinitionsFile.ObjectType[] {type}, Wire.Instance.of(instance),
                new byte[][] {bytes});
    }

    /**
     * The value by object name and instance numbers, as a test's own call reads what a client
     * wrote: a number as a Long, a string as its text; null when the object has no such instance.
     */
    public Object get(int context, String name, int... instance) throws java.io.IOException {
        DefinitionsFile.ObjectType type = definitions.get(name);
        byte[] value = type == null ? null : get(context, type, Wire.Instance.of(instance));
        if (value == null) {
            return null;
        }
        return type.isNumber() ? (Object) new java.math.BigInteger(value).longValue() : new String(value, "US-ASCII");
    }

    /** Takes a table row away, as when a client's session ends. */
    synchronized void remove(int context, DefinitionsFile.ObjectType type, Wire.Instance instance) {
        rows(context, type.id).remove(instance);
    }

    /** Each value that a set has written. */
    interface ValueVisitor {
        void visit(int context, int id, Wire.Instance instance, byte[] value);
    }

    synchronized void forEach(ValueVisitor visitor) {
        for (Map.Entry<Long, NavigableMap<Wire.Instance, byte[]>> object : values.entrySet()) {
            for (Map.Entry<Wire.Instance, byte[]> row : object.getValue().entrySet()) {
                visitor.visit((int) (object.getKey() >> 32), (int) (long) object.getKey(), row.getKey(), row.getValue());
            }
        }
    }

    /** Each value set in an inactive context (ConfigText.INACTIVE) is set in its active one too. */
    void switchConfiguration() {
        List<Object[]> inactive = new ArrayList<>();
        forEach((context, id, instance, value) -> {
            if ((context & ConfigText.INACTIVE) != 0) {
                inactive.add(new Object[] {context & ~ConfigText.INACTIVE, definitions.get(id), instance, value});
            }
        });
        for (Object[] set : inactive) {
            set((Integer) set[0], new DefinitionsFile.ObjectType[] {(DefinitionsFile.ObjectType) set[1]},
                    (Wire.Instance) set[2], new byte[][] {(byte[]) set[3]});
        }
    }

    synchronized void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    synchronized void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }
}
