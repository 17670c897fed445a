/*
 * Callback that, when executed, passes its dispatcher and true to
 * EventDispatcher.fireModelsStatus.
 */
package unnamed;

final class EnableAction implements Callback4
   {
   private EventDispatcher owner;

   EnableAction(final EventDispatcher owner)
      {
      this.owner = owner;
      } // EnableAction()

   public final void execute()
      {
      EventDispatcher.fireModelsStatus(owner, true);
      }
   } // final class EnableAction
