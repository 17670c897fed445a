package wmt.common.framework;

import javax.swing.event.EventListenerList;

/**
 * Delivers a job's result events to its StateListener2s.
 */
public final class StatusListenerSupport
{
    private final EventListenerList listeners = new EventListenerList();

    public void addListener(StateListener2 listener)
    {
        // Removing first ensures a listener is registered at most once.
        listeners.remove(StateListener2.class, listener);
        listeners.add(StateListener2.class, listener);
    }

    public void removeListener(StateListener2 listener)
    {
        listeners.remove(StateListener2.class, listener);
    }

    public void fire(Object source, String name, Status status, String[] messages)
    {
        ResultEvent event = new ResultEvent(source, name, status, messages);
        StateListener2[] registered = (StateListener2[]) listeners.getListeners(StateListener2.class);
        for (int i = 0; i < registered.length; i++)
        {
            registered[i].onStateChange(event);
        }
    }
}
