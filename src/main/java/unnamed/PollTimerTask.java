/*
 * Timer task that, from its second run on, posts a clock update for a calendar panel onto the
 * Swing event thread.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.TimerTask;

final class PollTimerTask extends TimerTask {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    long lastTime = 0;
    boolean firstRun = true;

    final CalendarPanel owner;

    PollTimerTask(CalendarPanel owner) {
        this.owner = owner;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void cancelFirstRun(boolean completionStatus) {
        firstRun = false;
    }

    public final void run() {
        // The first run only stores the current time and posts nothing; lastTime is never reset
        // here, so every later run posts an update.
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
            return;
        }

        // Refresh date/time
        EventQueue.invokeLater(new ClockTimeUpdater(this));
    }
}
