package wmt.common.framework;

import java.util.EventListener;
import java.util.EventObject;

import unnamed.EventMulticaster;

/**
 * Tells the VersionListeners of the object definitions that the terminal serves a new version.
 */
final class StatusEventMulticaster extends EventMulticaster
{
    StatusEventMulticaster()
    {
        super(VersionListener.class, MessageEvent.class);
    }

    /**
     * The casts hold because the base class is built with those two types.
     */
    protected final void notifyListener(final EventListener listener, final EventObject event)
    {
        ((VersionListener) listener).handleNewVersion((MessageEvent) event);
    }
}
