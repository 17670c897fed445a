package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes the window's closing event to the owning panel's model.
 */
final class ShellCloseHandler extends WindowAdapter
{
   private ReportPanel owner;

   ShellCloseHandler(ReportPanel owner)
   {
      this.owner = owner;
   }

   public final void windowClosing(WindowEvent e)
   {
      // Closing the window closes model5; the window itself is left to its default close
      // behaviour.
      this.owner.model5.close();
   }
}
