package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Dispatches selection events to SelectionListener2 listeners.
 */
public final class EventDispatcher2 extends EventMulticaster
{
    public EventDispatcher2()
    {
        super(wmt.common.components.SelectionListener2.class, wmt.common.components.SelectionEvent.class);
    }
    
    protected final void notifyListener(EventListener listener, EventObject object)
    {
        ((wmt.common.components.SelectionListener2)listener).selectionChanged((wmt.common.components.SelectionEvent)object);
    }
}
