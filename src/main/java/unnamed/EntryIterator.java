/*
 * Walks an OrderedMap's keys in the order held by its insertionOrder list, returning each key from
 * next and its mapped value from getCurrent. remove deletes the last key from both the order list
 * and the backing delegate map, which keeps the two in step. The canRemove flag enforces the call
 * order: getCurrent, remove and the key lookup are legal only after next and before a remove.
 */
package unnamed;

import java.util.ListIterator;

final class EntryIterator implements CompositeSource3, IteratorMarker
{
   private final OrderedMap map;
   private ListIterator iterator;
   private Object lastKey = null;
   private boolean canRemove = false;

   EntryIterator(OrderedMap map)
   {
      this.map = map;
      this.iterator = map.insertionOrder.listIterator();
   }

   public final boolean hasNext()
   {
      return this.iterator.hasNext();
   }

   public final Object next()
   {
      this.lastKey = this.iterator.next();
      this.canRemove = true;

      return this.lastKey;
   }

   public final void remove()
   {
      if (!this.canRemove)
      {
         throw new IllegalStateException("remove() can only be called once after next()");
      }

      this.iterator.remove();
      this.map.delegate.remove(this.lastKey);

      this.canRemove = false;
   }

   private Object getKey()
   {
      if (!this.canRemove)
      {
         throw new IllegalStateException("getKey() can only be called after next() and before remove()");
      }

      return this.lastKey;
   }

   public final Object getCurrent()
   {
      if (!this.canRemove)
      {
         throw new IllegalStateException("getValue() can only be called after next() and before remove()");
      }

      return this.map.get(this.lastKey);
   }

   public final String toString()
   {
      if (this.canRemove)
      {
         // Shows key=value only while a current entry exists.
         return new StringBuffer().append("Iterator[").append(this.getKey()).append("=").append(this.getCurrent()).append("]").toString();
      }
      else
      {
         return "Iterator[]";
      }
   }
}
