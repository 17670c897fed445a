/*
 * Map entry bound to one key of an OrderedMap: reads look the key up through the map each time,
 * and writes go to its delegate map.
 */
package unnamed;

final class MapValueEntry extends KeyValueEntry
{
    private final OrderedMap owner;

    MapValueEntry(OrderedMap owner, Object key)
	{
		super(key, null);
		this.owner = owner;
	}

    public final Object getValue()
	{
		return owner.get(key);
	}

	public final Object setValue(Object value)
	{
		return owner.getDelegate().put(key, value);
	}
}
