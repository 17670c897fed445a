package wmt.common.app;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

final class ThreadNotifier
    implements TrackerEventListener
{
    final TerminalSession owner;

    ThreadNotifier(TerminalSession session)
    {
        owner = session;
    }

    /**
     * For event types 2 to 5, starts a separate thread that wakes the
     * threads waiting on the session's lock.
     *
     * @param event the event reported for the session.
     */
    public final void onEvent(ProgressEvent event)
    {
        int type = event.getType();
        // Any other event type is ignored.
        if (type == 2 ||
            type == 3 ||
            type == 4 ||
            type == 5)
        {
            // Waiters are woken from a new thread, so the event caller never blocks on the session
            // lock. Each matching event starts its own thread.
            Thread crazy = new Thread( new NotifyAllRunnable( this ),
                                       "Crazy Notify Thread" );
            crazy.start();

        }
    }
}
