/*
 * Tracks the node connection through a repeating 100 ms Swing timer whose RefreshListener is given
 * this monitor. updateState reads ConnectionManager, stores the connection count and session id,
 * and flags whether each differed from the previous poll. Listeners registered with addListener
 * are notified only when the connected flag or either changed flag differs from its stored value.
 */
package unnamed;

import javax.swing.Timer;

import wmt.common.framework.ConnectionManager;

public final class ConnectionMonitor
{

    public ConnectionMonitor()
    {
        timer = new Timer(100, new RefreshListener(this));
        // Starting as active means a first poll that finds no connection counts as a change and
        // notifies the listeners.
        active = true;
        timer.start();
    }

    public final boolean isActive()
    {
        return active;
    }

    public final boolean isCountChanged()
    {
        return countChanged;
    }

    public final boolean isLevelChanged()
    {
        return levelChanged;
    }

    public final void addListener(Callback2 callback2)
    {
        listeners.add(0, callback2);
    }

    // Polls the connection state and notifies the listeners when it changed.
    static void updateState(ConnectionMonitor monitor)
    {
        boolean connected;
        boolean changedCount;
        boolean changedLevel;
        if(connected = ConnectionManager.getInstance().isConnected())
        {
            TerminalConnection session = ConnectionManager.getInstance().getConnection();
            // A null connection counts as 0 for both the count and the session id.
            int newCount = session == null ? 0 : session.getConnectionCount();
            changedCount = newCount != monitor.count;
            monitor.count = newCount;
            TerminalConnection session1 = ConnectionManager.getInstance().getConnection();
            int newLevel = session1 == null ? 0 : session1.getSessionId();
            changedLevel = newLevel != monitor.level;
            monitor.level = newLevel;
        } else
        {
            monitor.count = 0;
            changedCount = false;
            monitor.level = 0;
            changedLevel = false;
        }
        // The flags are compared, not the values: a count going from 2 to 3 sets countChanged and
        // notifies, and the next poll still at 3 clears it and notifies again.
        if(monitor.active != connected || monitor.countChanged != changedCount || monitor.levelChanged != changedLevel)
        {
            monitor.active = connected;
            monitor.countChanged = changedCount;
            monitor.levelChanged = changedLevel;
            monitor.listeners.forEach(new RefreshTrigger());
        }
    }

    private final Timer timer;
    boolean active;
    int count;
    boolean countChanged;
    int level;
    boolean levelChanged;
    final PrioritizedMultiMap listeners = new PrioritizedMultiMap();
}
