/*
 * Wraps a copy of an array of constants as a fixed IndexedStore. Reads index that copy, writes are
 * refused or throw, and every state query and callback registration is delegated to a
 * ConstantValue built over the same copy. The array is cloned once, in the constructor, so later
 * changes to the caller's array never reach the list.
 */
package unnamed;

/**
 * Read-only list of the constants of an enumeration, to offer them as the choices of a combo box.
 * The list never changes, so its callbacks are kept and fired as a constant value does.
 */
final class EnumValueList implements IndexedStore {

    private final Object[] constants;
    private final ConstantValue holder;

    EnumValueList(Object[] constants) {
        // A null argument fails here with NullPointerException. The holder is given the clone, not
        // the caller's array, so both views see the same fixed contents.
        this.constants = (Object[]) constants.clone();
        this.holder = new ConstantValue(this.constants);
    }

    /**
     * There is no range check, so an index outside 0 to entryCount()-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Object getAt(int i) {
        return constants[i];
    }

    /**
     * The constants cannot be replaced; the write is refused.
     */
    public final boolean setAt(int i, Object obj) {
        return false;
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException("The constants of an enumeration are fixed");
    }

    public final void removeAt(int i) {
        throw new UnsupportedOperationException("The constants of an enumeration are fixed");
    }

    public final int entryCount() {
        return constants.length;
    }

    public final int capacity() {
        return constants.length;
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

    public final void onAdded(Callback2 added) {
        holder.onAdded(added);
    }

    public final void onRemoved(Callback2 removed) {
        holder.onRemoved(removed);
    }

    public final void onChanged(Callback2 changed) {
        holder.onChanged(changed);
    }

    public final boolean isActive() {
        return holder.isActive();
    }
}
