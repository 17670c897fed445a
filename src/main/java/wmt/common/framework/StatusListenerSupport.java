/*
 * Builds one ResultEvent per fire call and gives it to each ResultEventListener.
 */
package wmt.common.framework;

import javax.swing.event.EventListenerList;

/**
 * Delivers a job's result events to its StateListener2s.
 */
public final class StatusListenerSupport
{
    private final EventListenerList listeners = new EventListenerList();

    public void addListener(ResultEventListener listener)
    {
        // Removing first ensures a listener is registered at most once.
        listeners.remove(ResultEventListener.class, listener);
        listeners.add(ResultEventListener.class, listener);
    }

    public void removeListener(ResultEventListener listener)
    {
        listeners.remove(ResultEventListener.class, listener);
    }

    public void fire(Object source, String name, Status status, String[] messages)
    {
        ResultEvent event = new ResultEvent(source, name, status, messages);
        // getListeners returns a new typed array, so a listener that removes itself during the
        // loop does not disturb it; every listener gets the same event object.
        ResultEventListener[] registered = (ResultEventListener[]) listeners.getListeners(ResultEventListener.class);
        for (int i = 0; i < registered.length; i++)
        {
            registered[i].onStateChange(event);
        }
    }
}
