/*
 * Collection contract extended with positional lookup and insertion plus a set of keys; the
 * remaining methods restate the Collection ones.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public interface IndexedCollection extends Collection {

    int indexOf(final Object o);

    boolean add(final Object element);

    boolean addAt(final Object element, final int index);

    boolean remove(final Object element);

    Set getKeys();

    int size();

    boolean containsAll(final Collection c);

    boolean removeAll(final Collection c);

    boolean retainAll(final Collection c);

    Iterator iterator();

}
