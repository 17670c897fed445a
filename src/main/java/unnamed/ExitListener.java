package unnamed;

final class ExitListener implements SelectionListener {
   private PluginConfigView owner;

   ExitListener(PluginConfigView view) {
      this.owner = view;
   }

   /**
    * A new module choice makes the owner view fire its selection event.
    */
   public final void onSelectionChanged() {
      this.owner.fireSelectionEvent();
   }
}
