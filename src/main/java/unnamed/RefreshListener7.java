package unnamed;

/**
 * Refreshes the target view's receive frequency on any state change.
 */
final class RefreshListener7 implements StateChangeListener {

   private LinkPluginConfigView target;

    RefreshListener7(LinkPluginConfigView target) {
         this.target = target;
   }

    public final void onStateChanged(FlaggedEvent event) {
        target.refreshRxFreq();
   }
}
