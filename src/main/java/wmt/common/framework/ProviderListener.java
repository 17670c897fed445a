/*
 * Reports whether the terminal at a fixed address is connected to each visited callback.
 */
package wmt.common.framework;

import unnamed.BooleanCallback;
import unnamed.Ipv4Address;
import unnamed.TerminalConnection;
import unnamed.ListenerVisitor;

final class ProviderListener implements ListenerVisitor
{
    private ConnectionManager provider;
    private Ipv4Address source;

    ProviderListener(ConnectionManager provider, Ipv4Address source)
    {
        this.provider = provider;
        this.source = source;
    }

    public void accept(Object value)
    {
        // A missing connection counts as disconnected; the visited value must be a BooleanCallback
        // or the cast fails.
        TerminalConnection connection = provider.getConnectionFor(source);
        ((BooleanCallback) value).onStateChanged(connection != null && connection.isConnected());
    }
}
