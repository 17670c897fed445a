/*
 * Ends the radio session through RadioSession.complete once the sensor model reports the session
 * config's software state as settled; until then, canRun returns false.
 */
package unnamed;

final class StopPollingState
   extends OnceListener
{
   /**
    * Registers with the owner's software states and runs only once the session's module has settled,
    * then ends the session.
    */
   public StopPollingState(RadioSession session)
   {
      super(session.owner.sensorModel);
      this.session = session;
   }

   protected final boolean canRun()
   {
      return session.owner.sensorModel.getState(session.config).isSettled();
   }

   protected final void execute()
   {
      RadioSession.complete(session);
   }

   private RadioSession session;
}
