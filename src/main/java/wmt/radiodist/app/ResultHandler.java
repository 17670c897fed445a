/*
 * Turns progress events into scheduled events on the session's owner. Only event types 2 through 5
 * are handled, and all other types are ignored.
 */
package wmt.radiodist.app;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

final class ResultHandler
    implements TrackerEventListener
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private TerminalSession owner;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    ResultHandler(final TerminalSession instance)
    {
        owner = instance;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final void onEvent(final ProgressEvent event)
    {
        if ((event.getType() == 2) || (event.getType() == 3)
                || (event.getType() == 4) || (event.getType() == 5))
        {
            // The login requirements are known only when the security control model has started.
            if (owner.keyHolder.isActive6())
            {
                // Which event is scheduled depends on whether the session's keyHolder reports
                // itself active: 120 when it does, 121 when it does not.
                owner.owner.scheduleEvent(120);
            }
            else
            {
                owner.owner.scheduleEvent(121);
            }
        }
    }
}
