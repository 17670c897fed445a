/*
 * Forwards a window-closing request to MainController.exitApplication; other window events use
 * WindowAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseHandler extends WindowAdapter
{
   private MainController owner;

   DialogCloseHandler(MainController owner)
   {
      this.owner = owner;
   }

   public final void windowClosing(WindowEvent e)
   {
      this.owner.exitApplication();
   }
}
