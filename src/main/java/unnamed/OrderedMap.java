/*
 * Wraps a Map held by DelegatingMap and keeps a separate list of keys, which put, remove and clear
 * update alongside the wrapped map. entrySet iterates that list, so entries appear in order of
 * first insertion, while values is a ValuesView over this map. Instances come only from create,
 * typed as ModelProvider, and getModel gives an EntryIterator over this map. Writes made straight
 * to the wrapped map, through getDelegate or the map passed to create, do not update the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is a wrapper for any map so that it maintains insertion order.
 *
 */
public final class OrderedMap
	extends DelegatingMap
	implements ModelProvider
{
	/**
	 * Holds each key once, in the order it first arrived; besides the mutators here,
	 * OrderedEntryIterator.remove also changes it through the entry set.
	 */
	protected final List insertionOrder = new ArrayList();

	private OrderedMap( Map map )
	{
		super( map );
		// Keys already in the map are placed in its own iteration order.
		insertionOrder.addAll( getDelegate().keySet() );
	}

	public static ModelProvider create( Map keyToValueMap )
	{
		return new OrderedMap( keyToValueMap );
	}

	/**
	 * This method get an iterator for the map in insertion order.
	 *
	 * @return a iterator for the map in insertion order
	 */
	public final CompositeSource3 getModel()
	{
		return new EntryIterator( this );
	}

	/**
	 * This method puts a mapping into the map. If the key is not already in the map it is added in insertion order.
	 *
	 * @param key the key of the mapping to put
	 * @param value the value of the mapping to put
	 * @return the previous value associated with specified key, or null if there was no mapping for key.
	 */
	public final Object put( Object key, Object value )
	{
		// An existing key is overwritten without moving its position.
		if ( getDelegate().containsKey( key ) )
		{
			return getDelegate().put( key, value );
		} else
		{
			// A new key joins the list only after the wrapped map accepts it, so if that put
			// throws, the list stays unchanged; putting a, b, then a again gives the order [a, b].
			Object result = getDelegate().put( key, value );
			insertionOrder.add( key );
			return result;
		}
	}

	/**
	 * This method puts all the mappings from a given map into this map. Elements are inserted in insertion order.
	 *
	 * @param keyToValueMap the map from which the mappings are put into the map
	 */
	public final void putAll( Map keyToValueMap )
	{
		for (Iterator i = keyToValueMap.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry entry = (Map.Entry )i.next();
			// Goes through put, so keys already present keep their place and new keys follow the
			// source map's iteration order.
			put( entry.getKey(), entry.getValue() );
		}
	}

	/**
	 * This method removes the mapping from the map.
	 *
	 * @param key the key of the mapping to remove
	 * @return the previous value associated with specified key, or null if there was no mapping for the key
	 */
	public final Object remove( Object key )
	{
		Object result = getDelegate().remove( key );
		// List.remove(Object) drops the first equal key. A key that was absent leaves the list
		// unchanged.
		insertionOrder.remove( key );
		return result;
	}

	/**
	 * This method clears the map.
	 */
	public final void clear()
	{
		getDelegate().clear();
		insertionOrder.clear();
	}

	/**
	 * This method returns a view of the keys to the map in insertion order.
	 *
	 * @return the set of keys in insertion order represented as a set.
	 */

	public final Set keySet()
	{
		return new OrderedMapKeySetView( this );
	}

	/**
	 * This method returns a view of the values in the map.
	 *
	 * @return the collection of values in the map.
	 */

	public final Collection values()
	{
		// ValuesView is built from this map alone, without the insertion list.
		return new ValuesView( this );
	}

	/**
	 * This method returns a view of the mappings in the map in insertion order.
	 *
	 * @return the set of entires in insertion order represented as a set.
	 */
	public final Set entrySet()
	{
		// Iteration follows the insertion list, not the wrapped map's own order.
		return new OrderedMapEntrySet( this, insertionOrder );
	}

	/**
	 * This method returns the string representation of the map.
	 *
	 * @return the string representation of the map.
	 */
	public final String toString()
	{
		if (isEmpty())
		{
			return "{}";
		}
		// The hasNext flag puts ", " before every entry except the first, giving output such as
		// {a=1, b=2}.
		StringBuffer buf = new StringBuffer();
		buf.append('{');
		boolean hasNext = false;
		for (Iterator i = this.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry entry = (Map.Entry )i.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			if (hasNext)
			{
				buf.append(", ");
			}
			else
			{
				hasNext = true;
			}
			// Writes "(this Map)" in place of a self-reference, which avoids endless recursion.
			buf.append(key == this ? "(this Map)" : key);
			buf.append('=');
			buf.append(value == this ? "(this Map)" : value);
		}
		buf.append('}');
		return buf.toString();
	}
}
