/*
 * Keeps model listeners for one source object and delivers an indexed event to each of them. Each
 * event carries the source, the current name, an event type and optional string data.
 */
package wmt.common.framework;

import javax.swing.event.EventListenerList;

public final class ListenerSupport
{
    private EventListenerList listeners = new EventListenerList();
    private final Object source;
    private String name;

    public ListenerSupport(Object source, String name)
    {
        this.source = source;
        this.name = null;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void addListener(ModelListener listener)
    {
        assert (listener != null);
        // Removing first makes a repeated add leave a single registration, moved to the newest
        // position.
        listeners.remove(ModelListener.class, listener);
        listeners.add(ModelListener.class, listener);
    }

    public void removeListener(ModelListener listener)
    {
        assert (listener != null);
        listeners.remove(ModelListener.class, listener);
    }

    private void fireEventObject(IndexedEvent event)
    {
        Object listener[] = listeners.getListenerList();
        // The list holds class and listener in alternating slots, so stepping back two from the
        // last pair visits listeners newest first.
        int i = listener.length - 2;
        do
        {
            if (i < 0)
            {
                break;
            }
            if (listener[i] == ModelListener.class)
            {
                ((ModelListener) listener[i + 1]).onEvent(event);
            }
            i -= 2;
        } while (true);
    }

    public void clearListeners()
    {
        listeners = new EventListenerList();
    }

    public void fireEvent()
    {
        // Type 1 carries no data; fireEventWithData uses type 2 with the given strings.
        fireEventObject(createEvent(1, null));
    }

    public void fireEventWithData(String data[])
    {
        fireEventObject(createEvent(2, data));
    }

    private IndexedEvent createEvent(int type, String data[])
    {
        return new IndexedEvent(source, name, type, data);
    }
}
