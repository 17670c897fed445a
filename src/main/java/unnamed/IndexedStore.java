package unnamed;

/**
 * Positional store; entryCount is the current count, capacity the upper bound.
 */
public interface IndexedStore extends StatusSource {

    public abstract Object getAt(int i);

    public abstract boolean setAt(int i, Object obj);

    public abstract void add(Object obj);

    public abstract void removeAt(int i);

    public abstract int entryCount();

    public abstract int capacity();
}
