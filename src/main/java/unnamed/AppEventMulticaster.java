/*
 * Delivers ProgressEvent objects to StartupModel listeners through EventMulticaster, which gets
 * both classes in its constructor; notifyListener casts each pair and calls onProgressUpdate.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import wmt.common.app.StartupModel;

public final class AppEventMulticaster extends EventMulticaster
{
    public AppEventMulticaster()
    {
        super(getListenerClass(), getEventClass());
    }

    protected final void notifyListener(final EventListener listenerParam, final EventObject eventParam)
    {
        ((StartupModel) listenerParam).onProgressUpdate((ProgressEvent) eventParam);
    }

    private static Class getListenerClass()
    {
        // The Class is found through an array's component type and kept in a static field after
        // the first call.
        return listenerClass != null ? listenerClass : (listenerClass = new StartupModel[0].getClass().getComponentType());
    }

    private static Class getEventClass()
    {
        return eventClass != null ? eventClass : (eventClass = new ProgressEvent[0].getClass().getComponentType());
    }

    private static Class eventClass;

    private static Class listenerClass;
}
