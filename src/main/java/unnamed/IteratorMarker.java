/*
 * Adds no members, so implementers must provide only Iterator's methods.
 */
package unnamed;

import java.util.Iterator;

public interface IteratorMarker
    extends Iterator
{

}
