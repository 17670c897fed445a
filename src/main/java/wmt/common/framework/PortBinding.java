/*
 * An immutable pairing of a connection handler with an enabled flag, read back through getTarget
 * and isEnabled.
 */
package wmt.common.framework;

final class PortBinding
{
    private final ConnectionHandler owner;
    private final boolean enabled;

    // the service argument is accepted but not retained
    public PortBinding(Service service, ConnectionHandler handler, boolean enabled)
    {
        this.owner = handler;
        this.enabled = enabled;
    }

    public final ConnectionHandler getTarget()
    {
        return owner;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }
}
