package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * Live view of an EntryHashMap's values: size, clear, lookup and iteration all go to the map.
 */
public final class ValuesCollection extends AbstractCollection
{
	private EntryHashMap map;
	
	protected ValuesCollection(EntryHashMap aValueMap)
	{
		super();
		map = aValueMap;
	}
	
	public final int size()
	{
		return map.size();
	}
	
	public final void clear()
	{
		map.clear();
	}
	
	public final boolean contains(Object anObject)
	{
		return map.containsValue(anObject);
	}
	
	public final Iterator iterator()
	{
		return map.valueIterator();
	}
}
