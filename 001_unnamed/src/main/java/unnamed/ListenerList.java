package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one source; a notifier is handed each of them in the order they were added.
 */
public final class ListenerList
{
    private final List listeners = new ArrayList();

    public final synchronized void add(Object listener)
    {
        listeners.add(listener);
    }

    /**
     * Works on a copy, so a listener may add listeners while it is being told.
     */
    public final void notifyListeners(ListenerNotifier notifier)
    {
        Object[] current;
        synchronized (this)
        {
            current = listeners.toArray();
        }
        for (int i = 0; i < current.length; i++)
        {
            notifier.notify(current[i]);
        }
    }
}
