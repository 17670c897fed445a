/*
 * Marks an Iterator under a type of its own and adds no methods.
 */
package unnamed;

import java.util.Iterator;

public interface Cursor2 extends Iterator
{
}
