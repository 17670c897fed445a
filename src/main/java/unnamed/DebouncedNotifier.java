/*
 * Delays change notifications with a one-shot Swing timer and announces only when the value has
 * been marked dirty. Callers register listeners with a source object, flag edits with setDirty or
 * markFlagged, and start the timer with start or activate. fire announces at once, whatever the
 * dirty flag. Every announcement clears the flag, so a later edit must mark it again before the
 * next timer run sends anything.
 */
package unnamed;

import javax.swing.Timer;
import javax.swing.event.EventListenerList;

public final class DebouncedNotifier
{
    private Timer timer;
    boolean dirty = false;
    private EventListenerList listeners = new EventListenerList();
    private Object pendingValue = null;

    public DebouncedNotifier()
    {
        // The timer waits 100 ms and hands its action to a RecalculateActionListener that holds
        // this notifier; setRepeats(false) stops it from firing again until it is restarted.
        timer = new Timer(100, new RecalculateActionListener(this));
        timer.setRepeats(false);
    }

    public final void addListener(ValueListener4 listener, Object source)
    {
        Preconditions.checkNotNull(source);
        // One source is kept for all listeners, so each call replaces the source used by every
        // later event.
        pendingValue = source;
        listeners.add(ValueListener4.class, listener);
    }

    public final void removeListener(ValueListener4 listener)
    {
        listeners.remove(ValueListener4.class, listener);
    }

    public final void start()
    {
        timer.start();
    }

    public final void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    /**
     * An edit marks the value dirty; only a dirty value is announced when the timer runs out.
     */
    public final void markFlagged(boolean flagged)
    {
        this.dirty = flagged;
    }

    public final void activate()
    {
        timer.start();
    }

    public final void deactivate()
    {
        timer.stop();
    }

    final void recalculate()
    {
        if (dirty)
        {
            notifyListeners();
        }
    }

    public final void fire()
    {
        notifyListeners();
    }

    /**
     * With no source registered, no event is built, yet the dirty flag below is still cleared.
     */
    final void notifyListeners()
    {
        if (pendingValue != null)
        {
            Object[] listenerArray = listeners.getListenerList();
            ConfigChangeEvent event = new ConfigChangeEvent(pendingValue);

            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listenerArray.length - 2; i >= 0; i -= 2)
            {
                if (listenerArray[i] == ValueListener4.class)
                {
                    ((ValueListener4) listenerArray[i + 1]).onChange(event);
                }
            }
        }

        dirty = false;
    }
}
