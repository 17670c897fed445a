/*
 * Listens for key presses and asks the owning ReportPanel to save its report when Enter is
 * pressed. Typed and released events are ignored.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class EnterKeyListener
    implements KeyListener
{

    private ReportPanel owner;

    private EnterKeyListener(ReportPanel reportpanel, byte byte0)
    {
        owner = reportpanel;
    }

    public final void keyPressed(KeyEvent keyevent)
    {
        if(keyevent.getKeyCode() == KeyEvent.VK_ENTER)
            owner.saveReport();
    }

    public final void keyTyped(KeyEvent keyevent)
    {
    }

    public final void keyReleased(KeyEvent keyevent)
    {
    }

    EnterKeyListener(ReportPanel reportpanel)
    {
        this(reportpanel, (byte)0);
    }
}
