/*
 * A Callback2 whose getItems2 reads the ConnectionManager singleton's open flag fresh on each call
 * and writes it to owner.toggleOwner. The toggle therefore follows the latest report, and this
 * object keeps no state but the owner.
 */
package wmt.radiodist.app;

import unnamed.Callback2;

import wmt.common.framework.ConnectionManager;

/**
 * Shows in the toolbar toggle whether the connection to the terminal is open, each time the
 * connection manager reports on it.
 */
final class ConnectionEventListener implements Callback2
{
    private final RadioWmtBuilderInternal owner;

    ConnectionEventListener(final RadioWmtBuilderInternal owner)
    {
        this.owner = owner;
    }

    public final void getItems2()
    {
        // toggleOwner is read on every call, so it must be set before the first report or this
        // throws NullPointerException.
        owner.toggleOwner.setState(ConnectionManager.getInstance().isOpen());
    }
}
