/*
 * An iterator whose getCurrent always throws IllegalStateException, reporting that it holds no
 * elements.
 */
package unnamed;

class EmptyIterator2 extends BaseIterator implements ValueIterator3, IteratorMarker
{
   public final Object getCurrent()
   {
      throw new IllegalStateException("Iterator contains no elements");
   }
}
