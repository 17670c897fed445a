/*
 * Keeps one LazyHostResolver per host name, created on first request. resolve returns that entry's
 * address, and the cache lock covers only the lookup and insert, not the getAddress call.
 */
package wmt.common.app;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches the resolution of DNS names to IP addresses.
 *
 */
public final class HostResolver
{
	private Map cache;
	
	public HostResolver()
	{
		this.cache = new HashMap();
	}

	public final InetAddress resolve(String name)
	{
		LazyHostResolver entry = getHostEntry(name);
		return entry.getAddress();
	}

	private LazyHostResolver getHostEntry(String name)
	{
		synchronized (cache)
		{
			LazyHostResolver result = (LazyHostResolver) cache.get(name);
			if (result == null)
			{
				result = new LazyHostResolver(this, name);
				cache.put(name, result);
			}
			return result;
		}
	}
}
