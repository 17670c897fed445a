/*
 * Handles any reply by launching CommanderFrame; the reply and the builder passed to the
 * constructor are not used.
 */
package unnamed;

import portal.core.protocol.commander.CommanderFrame;

final class CommanderStopHandler
   implements ResponseHandler
{
   CommanderStopHandler(MenuBarBuilder builder)
   {
   }

   public final void handle(Object reply)
   {
      CommanderFrame.launch();
   }
}
