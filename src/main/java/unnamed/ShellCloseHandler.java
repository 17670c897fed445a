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
      // Closing the window cancels the running report, as the cancel button does; the window
      // itself is left to its default close behaviour.
      this.owner.m_model.clearRegistrations();
   }
}
