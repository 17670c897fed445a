/*
 * Resolves the host name at most once, on the first getAddress call, and returns that same result
 * on every later call.
 */
package wmt.common.app;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves a host name on first use and keeps the result.
 */
final class LazyHostResolver
{
    private final Object lock = new Object();
    private final String hostName;
    private boolean resolved;
    private InetAddress address;

    public LazyHostResolver(HostResolver resolver, String hostName_)
    {
        hostName = hostName_;
    }

    public final InetAddress getAddress()
    {
        synchronized(lock)
        {
            if (!resolved)
            {
                try
                {
                    address = InetAddress.getByName( hostName );
                }
                catch( UnknownHostException e )
                {
                    System.out.println( "Unable to resolve host '" + hostName + "'" );
                }
                // Marked resolved even after a failure, so an unknown host is not looked up again
                // and getAddress keeps returning null.
                resolved = true;
            }
        }
        return address;
    }
}
