/*
 * An EventObject that carries a ServiceEventType and an optional payload to ServiceEventListeners.
 */
package wmt.common.framework;

import java.util.EventObject;

import unnamed.Preconditions;

/**
 * Event with a required item and an optional payload, which may be null.
 */
public final class ServiceEvent extends EventObject
{
    private final ServiceEventType item;
    private final Object payload;

    public ServiceEvent(Object source, ServiceEventType item, Object payload)
    {
        // EventObject rejects a null source with IllegalArgumentException, before the item is
        // checked.
        super(source);
        // Only the item goes through this check; the payload is stored as given.
        Preconditions.requireNonNull(item);
        this.item = item;
        this.payload = payload;
    }

    public ServiceEventType getItem()
    {
        return item;
    }

    public Object getPayload()
    {
        return payload;
    }
}
