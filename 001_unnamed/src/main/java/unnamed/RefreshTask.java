package unnamed;

final class RefreshTask
   extends OnceListener
{
   /**
    * Registers with the owner's observer and runs only once that observer reports ready.
    */
   public RefreshTask(RadioSession session)
   {
      super(session.owner.observer);
      this.session = session;
   }

   protected final boolean canRun()
   {
      return session.owner.observer.isReady();
   }

   protected final void execute()
   {
      session.refreshDependents();
   }

   private RadioSession session;
}
