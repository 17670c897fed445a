package wmt.common.framework;

import java.util.EventObject;

import unnamed.Preconditions;

/**
 * Event with a required item and an optional payload, which may be null.
 */
public final class StatusEvent2 extends EventObject
{
    private final ServiceEventType item;
    private final Object payload;

    public StatusEvent2(Object source, ServiceEventType item, Object payload)
    {
        super(source);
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
