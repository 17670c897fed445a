/*
 * Extends IndexedSource with one int-returning count method.
 */
package unnamed;

public interface Countable extends IndexedSource
{
   int count();
}
