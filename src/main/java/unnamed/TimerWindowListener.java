/*
 * Starts the owning CalendarPanel's range task every 1000 ms when the window opens and cancels the
 * owner's timer when the window closes. An IllegalStateException from scheduling is swallowed.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class TimerWindowListener extends WindowAdapter
{

    private CalendarPanel owner;

    private TimerWindowListener(CalendarPanel calendarpanel, byte byte0)
    {
        owner = calendarpanel;
    }

    public final void windowOpened(WindowEvent windowevent)
    {
        try
        {
            owner.timer.scheduleAtFixedRate(owner.rangeHelper, 0L, 1000L);
        }
        catch(IllegalStateException illegalstateexception) { }
    }

    public final void windowClosed(WindowEvent windowevent)
    {
        owner.timer.cancel();
    }

    TimerWindowListener(CalendarPanel calendarpanel)
    {
        this(calendarpanel, (byte)0);
    }
}
