package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Skeletal implementation of {@link IndexedCollection} that keeps a count for
 * every distinct element in a backing map.
 **/
public abstract class AbstractMultiset
        implements IndexedCollection
{
    /**
     * The underlying map implementation.
     */
    transient Map counts;

    /**
     * The total number of elements currently added.
     */
    int totalCount;

    /**
     * Number of times this collection has been modified.
     */
    transient int modCount;

    /* --- Constructors --- */

    /**
     * Create a new Multiset without a backing map.
     */
    protected AbstractMultiset()
    {
        // Leaves counts null; a subclass using this constructor must assign the map before any
        // method is called.
        super();
    }

    /**
     * Create a new Multiset with the given backing map.
     *
     * @param map The map implementation to create with.
     */
    protected AbstractMultiset(Map map)
    {
        super();

        this.counts = map;
    }

    /* --- Methods --- */

    /**
     * @return the total number of elements, counting repeats.
     */
    public int size()
    {
        // totalCount counts repeats, so adding "a" twice gives size 2 while the map holds one key.
        return totalCount;
    }

    /**
     * @return {@code true} if no element is stored.
     */
    public boolean isEmpty()
    {
        // The map drops a key whenever its count reaches zero, so an empty map means no elements.
        return counts.isEmpty();
    }

    /**
     * @param o the element to look up.
     * @return how many times the element is contained, or 0.
     */
    public final int indexOf(Object o)
    {
        //See if a key exists.
        IntKey count = (IntKey) counts.get(o);

        return count != null ? count.value : 0;
    }

    /**
     * @param o the element to look up.
     * @return {@code true} if the element is contained at least once.
     */
    public boolean contains(Object o)
    {
        return counts.containsKey(o);
    }

    /**
     * Returns "true" only if the count of every element in the given collection
     * is less than or equal to its count in this collection.
     *
     * @param c the collection to check.
     * @return {@code true} if all elements are contained often enough.
     */
    public boolean containsAll(Collection c)
    {
        if (c instanceof IndexedCollection)
        {
            return containsAllMultiset((IndexedCollection) c);
        }

        //Else make it a multiset.
        return containsAllMultiset(new SerializableHashSet(c));
    }

    /**
     * Quick check for a multiset.
     *
     * @param m the multiset to check.
     *
     * @return {@code true} if every count of the given multiset is covered by this one.
     */
    private boolean containsAllMultiset(IndexedCollection m)
    {
        //Check every part of the given.
        boolean result = true;

        // Every key is visited even after a failure, with no early exit.
        Iterator i = m.getKeys().iterator();
        while (i.hasNext())
        {
            Object item = i.next();

            //Check the counts.
            boolean c = indexOf(item) >= m.indexOf(item);

            //Get and save result.
            result = result && c;
        }

        return result;
    }

    /**
     * @return an iterator over the elements.
     */
    public Iterator iterator()
    {
        return new KeyIterator(this);
    }

    /**
     * Adds the element once.
     *
     * @param o the element to add.
     * @return {@code true} if the element was not contained before.
     */
    public boolean add(Object o)
    {
        return addAt(o, 1);
    }

    /**
     * Adds the element the given number of times.
     *
     * @param o the element to add.
     * @param count how many times to add it.
     * @return false if an added key alaready existed or count is not positive, otherwise true.
     */
    public final boolean addAt(Object o, int count)
    {
        //At least.
        modCount++;

        if (count <= 0)
        {
            return false;
        }

        // The stored IntKey is updated in place, so the map entry does not need to be put again.
        IntKey key = (IntKey) counts.get(o);

        //update the count.
        totalCount += count;

        if (key == null)
        {
            //Add the key.
            counts.put(o, new IntKey(count));

            return true;
        }
        else
        {
            //Update the count.
            key.value += count;

            return false;
        }
    }

    /**
     * Adds every element of the given collection once.
     *
     * @param c the elements to add.
     * @return {@code true} if any element was new.
     */
    public boolean addAll(Collection c)
    {
        boolean rc = false;

        for (Object o : c) {
            boolean tmp = add(o);
            rc = rc || tmp;
        }

        return rc;
    }

    /**
     * Removes all of the elements from this collection.
     * The collection will be empty after this method returns.
     */
    public void clear()
    {
        //At least increase modcount.
        modCount++;

        counts.clear();
        totalCount = 0;
    }

    /**
     * Removes every occurrence of the element.
     *
     * @param o the element to remove.
     * @return true if the element was contained, otherwise false.
     */
    public boolean remove(Object o)
    {
        IntKey key = (IntKey) counts.get(o);

        // Removing an absent element leaves modCount unchanged.
        if (key == null)
        {
            return false;
        }

        //At least.
        modCount++;

        //Just remove this whole object.
        counts.remove(o);
        // Subtracting the whole stored count keeps totalCount equal to the sum of the remaining
        // counts.
        totalCount -= key.value;

        return true;
    }

    /**
     * Remove all of the given elements from this collection.
     *
     * Every occurrence in the given collection removes one occurrence from
     * this collection.  If a given object does not exist within this collection
     * it will be ignored.
     *
     * @param c the elements to remove.
     *
     * @return true if any components were removed.
     */
    public boolean removeAll(Collection c)
    {
        if (c == null)
        {
            return false;
        }

        boolean modified = false;

        //For every item in the given collection remove one occurrence.
        for (Object element : c) {
            boolean removed = removeByCount(element, 1);
            modified = modified || removed;
        }

        return modified;
    }

    /**
     * Remove up to the given number of occurrences of an element.
     *
     * If the given object does not exist within this collection it will be ignored.
     *
     * @param c The object to remove from this set.
     *
     * @param count The number of objects to remove from the set.
     *
     * @return true if any components were removed.
     */
    private boolean removeByCount(Object c, int count)
    {
        IntKey index = (IntKey) counts.get(c);

        if (index == null)
        {
            return false;
        }

        //At least.
        modCount++;

        // Example: a stored count of 3 with count 1 leaves 2; with count 3 or more the key is
        // removed entirely.
        if (count < index.value)
        {
            //Just decrease the stored count.
            index.value -= count;
            totalCount -= count;

        }
        else
        {
            //Remove the entire key from the map.
            counts.remove(c);
            totalCount -= index.value;
        }

        return true;
    }

    /**
     * Retains only elements that are contained in the specified collection.
     *
     * An element whose count in the given multiset is between 1 and its count
     * here keeps the given count; every other element is removed.
     *
     * In the case of a regular java Collection, the given c is transformed
     * into a multiset with a count of 1 for every element before the operation.
     *
     * @param c the elements to retain.
     * @return {@code true} if this collection changed.
     */
    public boolean retainAll(Collection c)
    {
        //Check if we can do this
        if (c instanceof IndexedCollection)
        {
            return retainAllMultiset((IndexedCollection) c);
        }

        //Else make it a multiset.
        return retainAllMultiset(new SerializableHashSet(c));
    }

    /**
     * Quick check for a multiset.
     *
     * @param m the multiset to retain.
     *
     * @return {@code true} if this collection changed.
     */
    private boolean retainAllMultiset(IndexedCollection m)
    {
        boolean modified = false;

        //Collect the occurrences that have to be removed.
        IndexedCollection newSet = new SerializableHashSet();

      // Example: this holds x three times and m holds x once, so 2 x's are queued for removal and
      // 1 stays; if m lacks x, all 3 are removed.
      Iterator i = getKeys().iterator();
      while (i.hasNext())
      {
            Object item = i.next();

            //Get the counts of each.
            int thisIndex = indexOf(item);
            int thatIndex = m.indexOf(item);

            if (thatIndex >= 1 && thatIndex <= thisIndex)
            {
                //Get the difference.
                newSet.addAt(item, thisIndex - thatIndex);
            }
            else
            {
                //Remove the whole count.
                newSet.addAt(item, thisIndex);
            }
      }

        //Finally, check if we're empty only when required.
        if (!newSet.isEmpty())
        {
            //Find everything in the set and pull it out.
            modified = removeAll(newSet);
        }

        return modified;
    }

    /**
     * @return an array with every element repeated by its count.
     */
    public Object[] toArray()
    {
        //Just return this size.
        Object[] r = new Object[size()];

        int index = 0;

        //Get the index of each real item.
        for (Object item : counts.keySet()) {
            //Get the count.
            for (int count = indexOf(item); count > 0; count--) {
                //Add this many times.
                r[index++] = item;
            }
        }

        return r;
    }

    /**
     * @param a the array to fill, or whose type is used for a new array.
     * @return an array with every element repeated by its count.
     */
    public Object[] toArray(Object[] a)
    {
        int size = size();

        if (a.length < size)
        {

            // A larger array is created with the caller's component type so the cast by the caller
            // still holds.
            Class<?> ct = a.getClass().getComponentType();
            a = (Object[])Array.newInstance(ct, size);
        }

        int index = 0;

        //Get the index of each real item.
        for (Object item : counts.keySet()) {
            //Get the count.
            for (int count = indexOf(item); count > 0; count--) {
                //Add this many times.
                a[index++] = item;
            }
        }

        // Following the Collection contract, the slot just after the last element is nulled to
        // mark where the data ends.
        if (a.length > size)
        {
            a[size] = null;
        }

        return a;
    }

    private transient Set elementSet;

    /**
     * @return a read-only view of the distinct elements.
     */
    public final Set getKeys()
    {
        if (elementSet == null)
        {
            //Read-only view that follows the backing map.
            elementSet = SetUtils.unmodifiableSet(counts.keySet());
        }

        return elementSet;
    }

    /**
     * Compares this multiset with the given object for the purpose of equality.
     * The two multisets are equivalent if they have the same size and every
     * element has the same count in both.
     *
     * @param o the object to compare with.
     *
     * @return {@code true} if two multisets are equivalent, otherwise {@code false}.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof IndexedCollection))
        {
            return false;
        }

        IndexedCollection m = (IndexedCollection) o;

        //Are they even the same size.
        if (m.size() != size())
        {
            return false;
        }

        //Brute force check every single index.
      Iterator<Object> i = counts.keySet().iterator();
      while (i.hasNext())
      {
            Object item = i.next();

            //Check the indecies.
            if (m.indexOf(item) != indexOf(item))
            {
                return false;
            }
      }

        //They are sized and counted the same, they are equal.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        int h = 0;
      Iterator i = counts.entrySet().iterator();
      while (i.hasNext())
      {
            Map.Entry entry = (Map.Entry) i.next();

            Object key = entry.getKey();
            IntKey count = (IntKey) entry.getValue();

            // The hash sums the same value for each entry, so it does not depend on map iteration
            // order, matching equals.
            h += (key == null ? 0 : key.hashCode()) ^ count.value;
      }
        return h;
    }

    /**
     * Returns a string representation of this multiset object.  The counts
     * and the elements are printed.
     *
     * A multiset of the numbers 1,1,1,3,4,5 and 5 would print something like:
     *
     * [3:1,1:3,1:4,2:5]
     *
     * @return the string representation.
     */
    @Override
    public String toString()
    {
        if (size() == 0)
        {
            return "[]";
        }

        StringBuffer sb = new StringBuffer();
        sb.append('[');

        //Print every string and index.
        for (Iterator i = getKeys().iterator(); i.hasNext();)
        {
            Object element = i.next();

            sb.append(indexOf(element));
            sb.append(':');
            sb.append(element);

            if (i.hasNext())
            {
                sb.append(',');
            }
        }

        sb.append(']');

        return sb.toString();
    }

}
