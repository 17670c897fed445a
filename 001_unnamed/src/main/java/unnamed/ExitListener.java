package unnamed;

final class ExitListener implements ExitHandler {
   private PluginConfigView owner;

   ExitListener(PluginConfigView view) {
      this.owner = view;
   }

   /**
    * Exiting makes the owner view fire its selection event.
    */
   public final void onExit() {
      this.owner.fireSelectionEvent();
   }
}
