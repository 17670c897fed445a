package unnamed;

/**
 * A fixed, read-only list of modulations; it never changes, so its listeners are told once, when
 * they register.
 */
final class ModulationSet implements IndexedStore {
    private final Modulation[] states;
    private final ConstantValue holder;

    ModulationSet(Modulation[] states) {
        this.states = states;
        this.holder = new ConstantValue(states);
    }

    public final Object getAt(int i) {
        return states[i];
    }

    public final boolean setAt(int i, Object obj) {
        return false;
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void removeAt(int i) {
        throw new UnsupportedOperationException();
    }

    public final int size2() {
        return states.length;
    }

    public final int capacity() {
        return states.length;
    }

    public final boolean isActive4() {
        return holder.isActive4();
    }

    public final boolean isReady() {
        return holder.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return holder.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        holder.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        holder.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        holder.onChanged(callback);
    }

    public final boolean isActive() {
        return holder.isActive();
    }
}
