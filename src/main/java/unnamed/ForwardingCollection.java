/*
 * Base for decorators. Every Collection method delegates to the protected collection field, so
 * subclasses override only the calls they change and inherit the rest. The field is protected and
 * not final, so subclasses can also replace the wrapped collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection view that forwards every call to a wrapped collection.
 */
public abstract class ForwardingCollection
    implements Collection
{

    protected Collection collection;

    protected ForwardingCollection(Collection collection)
    {
        // Rejecting null here means later calls have a delegate to forward to, unless a subclass
        // sets the field to null.
        if (collection == null)
        {
            throw new IllegalArgumentException("Collection must not be null");
        }
        this.collection = collection;
    }

    public boolean add(Object object)
    {
        return collection.add(object);
    }

    public boolean addAll(Collection other)
    {
        return collection.addAll(other);
    }

    public void clear()
    {
        collection.clear();
    }

    public boolean contains(Object object)
    {
        return collection.contains(object);
    }

    public boolean containsAll(Collection other)
    {
        return collection.containsAll(other);
    }

    public boolean isEmpty()
    {
        return collection.isEmpty();
    }

    public Iterator iterator()
    {
        return collection.iterator();
    }

    public boolean remove(Object object)
    {
        return collection.remove(object);
    }

    public boolean removeAll(Collection other)
    {
        return collection.removeAll(other);
    }

    public boolean retainAll(Collection other)
    {
        return collection.retainAll(other);
    }

    public int size()
    {
        return collection.size();
    }

    public Object[] toArray()
    {
        return collection.toArray();
    }

    public Object[] toArray(Object[] array)
    {
        return collection.toArray(array);
    }

    public boolean equals(Object object)
    {
        // Identity is tested first, then equality is left to the wrapped collection, so this view
        // equals anything the wrapped collection equals.
        return object == this || collection.equals(object);
    }

    public int hashCode()
    {
        // Takes the wrapped collection's hash code, so it agrees with the delegated equals.
        return collection.hashCode();
    }

    public String toString()
    {
        return collection.toString();
    }
}
