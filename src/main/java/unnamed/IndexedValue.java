/*
 * Presents one fixed slot of an IndexedStore as its own value. Reads and writes go to the store at
 * the stored index, and readiness, activity and validation queries are answered by the store.
 * Listener registration goes to an ObservableHolder built on the store with a RepaintAction
 * pointing back at this object.
 */
package unnamed;

public final class IndexedValue
    implements ArrayValue, PropertyNotifier
{
    public IndexedValue(IndexedStore indexedstore, int i)
    {
        store = indexedstore;
        index = i;
        // The holder watches the store rather than this object, so listeners registered here are
        // tied to the whole store.
        holder = new ObservableHolder(indexedstore, new RepaintAction(this));
    }

    public final Object getValues()
    {
        return store.getAt(index);
    }

    public final boolean setValues(Object obj)
    {
        return store.setAt(index, obj);
    }

    public final boolean isActive4()
    {
        return store.isActive4();
    }

    public final boolean isReady()
    {
        return store.isReady();
    }

    public final ValidationErrors getSnapshot()
    {
        return store.getSnapshot();
    }

    public final void onAdded(Callback2 callback)
    {
        holder.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback)
    {
        holder.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback)
    {
        holder.onChanged(callback);
    }

    public final boolean isActive()
    {
        return holder.isActive();
    }

    public final String getLabel()
    {
        // Label shows the slot position, for example " index 3" for index 3.
        return (new StringBuffer()).append(" index ").append(index).toString();
    }

    public final Object[] getChildren()
    {
        // The backing store is the only child.
        return new ElementListener[] {
            store
        };
    }

    final ObservableHolder holder;
    private final IndexedStore store;
    private final int index;
}
