/*
 * Describes one event type: its identifier, display name, position, enabled flag and alarm
 * severity. Identity rests only on the event identifier, so equality, hashing and ordering all
 * agree on it. The name and severity can be changed after construction without moving the object
 * within a hash set or sorted collection.
 */
package wmt.common.framework;

import java.net.URL;

import unnamed.Preconditions;

public final class EventDescriptor implements Cloneable, Comparable
{
    public final EventOID getEventId()
    {
        return eventId;
    }

    public final int getIndex()
    {
        return index;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setHandler(AlarmSeverity handler)
    {
        this.handler = handler;
    }

    public AlarmSeverity getHandler()
    {
        return handler;
    }

    public EventDescriptor(EventOID eventId, String name, int index, boolean enabled, AlarmSeverity handler, URL pluginUrl)
    {
        // Identifier, name and severity are checked here; index and enabled are primitives and
        // need no check.
        Preconditions.require(eventId, name, handler);

        this.eventId = eventId;
        this.index = index;
        this.name = name;
        this.handler = handler;
        this.enabled = enabled;
    }

    public String toString()
    {
        // Returns the name alone, so a descriptor shows as its current name wherever it is turned
        // into text.
        return name;
    }

    public int compareTo(Object obj)
    {
        // Returning 1 ranks this descriptor after any object that is not a descriptor.
        if (!(obj instanceof EventDescriptor))
        {
            return 1;
        }
        EventDescriptor desc = (EventDescriptor) obj;
        return eventId.compareTo(desc.eventId);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof EventDescriptor))
        {
            return false;
        }
        EventDescriptor event = (EventDescriptor) obj;
        if (eventId != null ? !eventId.equals(event.eventId) : event.eventId != null)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        if (eventId != null)
        {
            return eventId.hashCode();
        }
        else
        {
            return 0;
        }
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    private final EventOID eventId;
    private final int index;
    private String name;
    private AlarmSeverity handler;
    private final boolean enabled;
}
