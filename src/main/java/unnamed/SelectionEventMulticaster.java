/*
 * Multicaster bound to SelectionEventListener and SelectionEvent. The superclass receives both
 * classes, and notifyListener casts each listener and event to them before calling
 * selectionChanged.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Dispatches selection events to SelectionEventListener listeners.
 */
public final class SelectionEventMulticaster extends EventMulticaster
{
    public SelectionEventMulticaster()
    {
        super(wmt.common.components.SelectionEventListener.class, wmt.common.components.SelectionEvent.class);
    }
    
    protected final void notifyListener(EventListener listener, EventObject object)
    {
        ((wmt.common.components.SelectionEventListener)listener).selectionChanged((wmt.common.components.SelectionEvent)object);
    }
}
