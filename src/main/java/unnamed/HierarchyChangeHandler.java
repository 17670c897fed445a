package unnamed;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Listens for component hierarchy changes.
 */
final class HierarchyChangeHandler implements HierarchyListener
{
    /**
     * Creates a new HierarchyChangeHandler instance.
     *
     * @param callbackParam instance in need of callbacks
     */
    HierarchyChangeHandler(final ComponentBinder callbackParam)
    {
        callback = callbackParam;
    }

    /**
     * Reacts only to changes in showing state. Parent or display-change events are ignored.
     */
    public final void hierarchyChanged(final HierarchyEvent eventParam)
    {
        if ((eventParam.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0L)
        {
            callback.refresh();
        }
    }

    /**
     * The instance being notified when hierarchy changes occur.
     */
    private ComponentBinder callback;
}
