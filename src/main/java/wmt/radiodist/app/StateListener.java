/*
 * Forwards ModulationListener notifications to the terminal session. A role change schedules event
 * 131 and a load schedules event 132 on the session's owner, while a reset shows the login page
 * for the startup dialog given at construction.
 */
package wmt.radiodist.app;

import unnamed.ModulationListener;
import unnamed.StartupDialog;
import unnamed.UserRole;

final class StateListener
    implements ModulationListener
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private StartupDialog source;
    private TerminalSession owner;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    StateListener(final TerminalSession owner, StartupDialog source)
    {
        this.owner = owner;
        this.source = source;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final void onChange(final UserRole userRole)
    {
        owner.owner.scheduleEvent(131);
    }

    public final void onLoaded()
    {
        owner.owner.scheduleEvent(132);
    }

    public final void onReset2()
    {
        owner.showLoginPage(source);
    }
}
