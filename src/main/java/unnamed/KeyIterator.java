package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

/** Iterator over the elements of the multi-set, returning each
    element once per counted occurrence.
  */

final
class KeyIterator implements Iterator {

/** Multi-set providing the data. */

   private AbstractMultiset owner;

/** Iterator over the entries of the multi-set. */

   private Iterator entries;

/** Current entry. */

   private Map.Entry currentEntry;

/** Remaining elements in the current entry. */

   private int remainingCount;

/** Snapshot of modification count when the iterator was first
    created. */

   private final int expectedModCount;

/** Flag indicating whether the current element can be removed. */

   private boolean canRemove;

/** Create a new iterator.

    @param owner Multi-set that owns the iterator. */

   public KeyIterator (AbstractMultiset owner) {
      this.owner = owner;
      this.entries = owner.counts.entrySet().iterator();
      this.currentEntry = null;
      this.expectedModCount = owner.modCount;
      this.canRemove = false;
   }

/** Check whether there are more elements.

    @return {@code true} if another element is available; {@code
    false} otherwise. */

   final public 
   boolean hasNext () {
      // Elements of the current entry are used up before moving to the next entry.
      if (remainingCount > 0) return true;
      return entries.hasNext();
   }

/** Get the next value in the set.

    @return Next element in the set.

    @throws ConcurrentModificationException If the multi-set is
    modified during the iteration. */

   final public 
   Object next () {
      // Fails fast when the multi-set changed after this iterator was created.
      if (owner.modCount != expectedModCount) throw new ConcurrentModificationException();

      if (remainingCount == 0) {
         currentEntry = (Map.Entry)entries.next();
         // Each key is returned as many times as its count.
         remainingCount = ((IntKey)currentEntry.getValue()).value;
      }

      canRemove = true;
      remainingCount--;

      return currentEntry.getKey();
   }

/** Remove the most recent element from the multi-set.

    @exception ConcurrentModificationException If the multi-set is
    modified during the iteration.

    @throws IllegalStateException If the current element has already
    been removed or if the next method has not yet been called. */

   final public 
   void remove () {
      if (owner.modCount != expectedModCount) throw new ConcurrentModificationException();
      if (!canRemove) throw new IllegalStateException();

      // The shared count object is changed in place, so the entry stays in the map while its count
      // is above zero.
      final IntKey count = (IntKey)currentEntry.getValue();

      if (count.value > 1) {
         count.value--;
         owner.totalCount--;
      }
      else {
         // Removes the whole entry when its last occurrence is removed.
         entries.remove();
         owner.totalCount--;
      }

      // A second remove needs another call to next first.
      canRemove = false;
   }

}

// KeyIterator
