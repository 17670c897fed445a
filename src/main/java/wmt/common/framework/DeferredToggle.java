/*
 * Callback that, on each state change, tells the owning connection manager that the stored IPv4
 * target is connected, for both true and false values.
 */
package wmt.common.framework;

import unnamed.BooleanCallback;
import unnamed.Ipv4Address;

final class DeferredToggle implements BooleanCallback
{
    private Ipv4Address target;
    private ConnectionManager owner;

    DeferredToggle(ConnectionManager owner, Ipv4Address target)
    {
        this.owner = owner;
        this.target = target;
    }

    public final void onStateChanged(boolean connected)
    {
        owner.notifyConnected(target);
    }
}
